// Stand-in for AMap navigation (com.amap.api.navi, not served): INaviInfoCallback. There is no navigation
// engine here.
package com.amap.api.navi;

public interface INaviInfoCallback {
}
