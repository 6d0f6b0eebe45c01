// Stand-in for the AMap map SDK (com.amap.api.maps): model.Marker. The served 3dmap jar draws with native
// code that cannot load here; this map keeps its markers and camera in memory and draws nothing.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private final MarkerOptions options;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title, snippet;
    private Object object;
    private boolean visible;
    private boolean infoWindowShown;
    private Animation animation;
    private float zIndex;

    /** A marker placed on a map: removing it takes it off owner. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.options = options;
        position = options.position;
        icon = options.icon;
        title = options.title;
        snippet = options.snippet;
        visible = options.visible;
        zIndex = options.zIndex;
    }

    /** The options the marker was added with, kept up to date by the setters. */
    public MarkerOptions getOptions() { return options; }
    public void setAnchor(float u, float v) { options.anchor(u, v); }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; options.position(position); }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; options.icon(icon); }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public void showInfoWindow() { infoWindowShown = true; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public void setAnimation(Animation animation) { this.animation = animation; }

    /** Runs the animation set: it ends at once, as nothing is drawn. */
    public boolean startAnimation() {
        if (animation != null && animation.listener != null) {
            animation.listener.onAnimationStart();
            animation.listener.onAnimationEnd();
        }
        return animation != null;
    }

    public void remove() {
        owner.remove(this);
    }

    public void destroy() {
        remove();
    }
}
