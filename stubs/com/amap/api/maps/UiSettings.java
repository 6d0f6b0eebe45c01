// Stand-in for the AMap map SDK (com.amap.api.maps): UiSettings. The served 3dmap jar draws with native
// code that cannot load here; this map keeps its markers and camera in memory and draws nothing.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, compass, myLocationButton, scaleControls, zoomGestures = true,
            scrollGestures = true, rotateGestures = true, tiltGestures = true;
    private int logoPosition;

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setScaleControlsEnabled(boolean enabled) { scaleControls = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }
    public void setScrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }
    public void setAllGesturesEnabled(boolean enabled) { zoomGestures = scrollGestures = rotateGestures = tiltGestures = enabled; }
    public void setLogoPosition(int position) { logoPosition = position; }
    private int logoBottomMargin;
    public void setLogoBottomMargin(int margin) { logoBottomMargin = margin; }
}
