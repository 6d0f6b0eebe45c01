// Stand-in for the AMap map SDK (com.amap.api.maps): model.CameraPosition. The served 3dmap jar draws with native
// code that cannot load here; this map keeps its markers and camera in memory and draws nothing.
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
