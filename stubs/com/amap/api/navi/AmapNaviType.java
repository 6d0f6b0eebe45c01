// Stand-in for AMap navigation (com.amap.api.navi, not served): AmapNaviType. There is no navigation
// engine here.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE
}
