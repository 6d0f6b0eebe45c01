// Stand-in for AMap location (com.amap.api.location): AMapLocationListener. The served jar needs native code and a
// privacy call before use; this one reads the device's last known fix from android.location.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
