// Stand-in for the AMap map SDK (com.amap.api.maps): AMap, the map controller. The served 3dmap jar draws with native
// code that cannot load here; this map keeps its markers and camera in memory and draws nothing.
package com.amap.api.maps;

import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the markers and the camera; camera moves are reported to the camera listener. */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapTouchListener mapTouchListener;
    private OnMapLoadedListener mapLoadedListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private Location myLocation;

    AMap(View view) {
        this.view = view;
    }

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMapTouchListener { void onTouch(MotionEvent event); }
    public interface OnMapLoadedListener { void onMapLoaded(); }
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }

    public void clear() { markers.clear(); }

    /** Removes every marker; the my-location dot is not a marker here, so the flag changes nothing. */
    public void clear(boolean keepMyLocation) { markers.clear(); }

    public java.util.ArrayList<Marker> addMarkers(List<MarkerOptions> options, boolean moveToCenter) {
        java.util.ArrayList<Marker> added = new java.util.ArrayList<>();
        LatLngBoundsHolder bounds = new LatLngBoundsHolder();
        for (MarkerOptions o : options) {
            added.add(addMarker(o));
            if (o.getPosition() != null) bounds.include(o.getPosition());
        }
        if (moveToCenter && bounds.any) moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.builder.build(), 0));
        return added;
    }

    private static class LatLngBoundsHolder {
        final com.amap.api.maps.model.LatLngBounds.Builder builder = com.amap.api.maps.model.LatLngBounds.builder();
        boolean any;

        void include(LatLng point) {
            builder.include(point);
            any = true;
        }
    }

    private float minZoom = 3;

    public void setMinZoomLevel(float zoom) { minZoom = zoom; }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        final CameraPosition moved = camera;
        // As with the SDK, the listener hears of a move on the main thread, whichever thread made it.
        onMain(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(moved);
                cameraChangeListener.onCameraChangeFinish(moved);
            }
        });
    }

    private static void onMain(Runnable report) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) report.run();
        else new android.os.Handler(android.os.Looper.getMainLooper()).post(report);
    }

    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) { animateCamera(update, 250, callback); }

    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        moveCamera(update);
        // As the SDK's animation, it ends after the duration on the shown map (after its first layout).
        if (callback != null) view.postDelayed(callback::onFinish, duration);
    }

    public Projection getProjection() { return new Projection(camera, view.getWidth(), view.getHeight()); }

    public float getMaxZoomLevel() { return 19; }

    public float getMinZoomLevel() { return minZoom; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }
    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraChangeListener = l; }
    public void setOnMapTouchListener(OnMapTouchListener l) { mapTouchListener = l; }

    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        mapLoadedListener = l;
        if (l != null) view.post(l::onMapLoaded);
    }

    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }
    public MyLocationStyle getMyLocationStyle() { return myLocationStyle; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMapType(int type) { }

    /** The last fix handed to the map (setMyLocation), or null. */
    public Location getMyLocation() { return myLocation; }
    public void setMyLocation(Location location) { myLocation = location; }

    /** A tap on the map at a point of the view: the marker there (within 40 px) or the map gets it. */
    void tap(int x, int y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            android.graphics.Point p = projection.toScreenLocation(marker.getPosition());
            if (Math.abs(p.x - x) < 40 && Math.abs(p.y - y) < 40) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(new android.graphics.Point(x, y)));
    }

    void touch(MotionEvent event) {
        if (mapTouchListener != null) mapTouchListener.onTouch(event);
    }
}
