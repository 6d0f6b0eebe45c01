/*
 * Shows nearby places of one type on an AMap map, with a sliding-up list panel and up to two ad
 * banners. onCreate reads the type, builds the views and map, and calls requestNearbyItems;
 * results arrive in onNearListLoaded, which hands them to sortAndShowItems. On a worker thread the
 * list is sorted, filtered by the selected tab, pushed to the list widget and turned into markers,
 * and the camera may be refit. Camera pans, location fixes, permission results and the map buttons
 * all lead back to requestNearbyItems. The destroyed flag, the selection fields and the marker
 * collections are shared between the worker thread and UI-thread callbacks.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.cytaza.server.packet.user.dto.v2.H5AdDTO;
import com.cytaza.server.packet.user.response.v2.map.H5AdResponse;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.NearbyCallback;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseKey;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.helper.AMapHelper;
import com.velnetro.risense.common.utils.FrescoUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.common.weight.slidinguppanel.SlidingUpPanelLayout;
import com.velnetro.risense.presenter.AdAndNearbyPresenter;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.NearListItemDTO;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.bean.response.NearListResponse;
import com.velnetro.risense.repertory.db.JsonBeanInfo;
import com.velnetro.risense.view.NearbyListDragViewWidget;
import com.velnetro.risense.view.WidgetErrorPage;
import com.velnetro.risense.view.WidgetMapButtons;

import app.frame.util.PreferenceStore;
import app.frame.util.WindowAlphaUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * Registers itself with LocationManager in onCreate and removes itself in onDestroy; it receives
 * list and ad results through the NearbyCallback methods.
 */
public class ActivityNearbyList extends BaseActivity<AdAndNearbyPresenter> implements LocationManager.LocationListener, NearbyCallback {

    private CoordinatorLayout coordinatorContainer;
    private SlidingUpPanelLayout slidingPanel;
    private TextureMapView mapView;
    private View mapCenterView;
    private WidgetMapButtons mapButtons;

    private NearbyListDragViewWidget dragView;

    private LinearLayout toolbarContainer;
    private View toolbarPaddingView;
    private Toolbar toolbar;

    private View pinnedToolbarContainer;
    private ImageView pinnedBackIcon;
    private TextView pinnedSearchText;
    private ImageView pinnedClearIcon;

    private View hiddenToolbarContainer;
    private ImageView hiddenBackIcon;
    private TextView hiddenTitleText;
    private ImageView hiddenSearchIcon;

    private WidgetErrorPage errorPage;

    /**
     * Default type, replaced by the "nearbyType" intent extra; an empty value ends the activity in
     * onCreate.
     */
    private String nearbyType = "XICHE";
    private String typeTitle = "";
    /**
     * Set when a marker opens a shop page and cleared in onResume; while set, onCameraChangeFinish
     * skips the centre-pin bounce.
     */
    private boolean navigatingToShop = false;

    private AMap aMap;
    private UiSettings uiSettings;
    private LocationManager locationManager;
    /**
     * Last known position. It seeds lastSearchCenter and is the point that showItems mirrors items
     * across to keep the user centred.
     */
    private LatLng currentLatLng = null;

    /**
     * Set when no location fix exists yet (coordinates 0,0); the next onLocationChanged clears it
     * and reloads once.
     */
    private boolean pendingLocationRefresh = false;
    /**
     * Ensures only the first location fix moves the camera, so later fixes do not pull the map
     * away from where the user panned.
     */
    private boolean hasCenteredOnLocation = false;

    /**
     * Full sorted result list, replaced wholesale by the worker thread; showItems filters it per
     * tab without changing it.
     */
    private List<NearListItemDTO> nearbyItems = new ArrayList<>();
    /**
     * A camera change whose zoom differs from this value only updates it. Only a pan at an
     * unchanged zoom can start a new search.
     */
    private float lastZoom = 0.0f;
    /**
     * Point of the last distance-triggered search; null until the first pan, when it takes
     * currentLatLng.
     */
    private LatLng lastSearchCenter = null;

    /**
     * Supplies the pan distance that starts a new search; if it is null the call throws, the
     * exception is caught, and 30000 m is used.
     */
    private IndexStaticDataResponse staticData = null;
    /**
     * General id of the highlighted item; 0 means no selection.
     */
    private long selectedId = 0;
    /**
     * One-shot flag consumed by the next onCameraChangeFinish, so camera moves made by code do not
     * trigger a search.
     */
    private boolean ignoreNextCameraChange = false;
    /**
     * Options of the highlighted marker, compared by reference with marker.getOptions() in the
     * click listener.
     */
    private MarkerOptions selectedOptions = null;
    /**
     * Synchronized because the worker thread and UI-thread callbacks both change it.
     */
    private List<Marker> markers = Collections.synchronizedList(new ArrayList<Marker>());
    /**
     * Links each marker's options to its item so a clicked marker can be mapped back to its data.
     */
    private Vector<Pair<MarkerOptions, NearListItemDTO>> markerPairs = new Vector<>();

    /**
     * Replayed as requestNearbyItems arguments after a permission grant and in onResume; the shown
     * code never assigns them, so they stay null and false.
     */
    private LocationDTO pendingLocation;
    private boolean pendingForceRefresh;
    /**
     * Cleared when the permission dialog is dismissed, so the next onResume reloads once, provided
     * permission has been granted by then.
     */
    private boolean reloadOnResume = true;

    /**
     * Set in onDestroy and cleared in onCreate and onResume. The worker thread and most posted
     * runnables check it before touching the map or views.
     */
    private boolean destroyed = false;

    /**
     * Called from the worker thread. It builds the marker options there and posts the map update
     * to the UI thread. markerPairs is rebuilt first so that option-to-item lookups only see the
     * current set. Returns whether selectedId is among items; this is decided before the
     * markers actually appear on the map.
     */
    private boolean refreshAllMarkers(List<NearListItemDTO> items) {
        List<MarkerOptions> opts = new ArrayList<>();
        markerPairs.clear();

        boolean selectedExist = false;
        for (NearListItemDTO item : items) {
            // The selected item is built with the highest priority, so its marker options differ
            // from those of the other markers.
            int priority = 0;
            if (selectedId == item.getGeneralIdSafe()) {
                selectedExist = true;
                priority = Integer.MAX_VALUE;
            }
            // A null pair means the item gets no marker and no entry in markerPairs.
            Pair<MarkerOptions, NearListItemDTO> pair = AMapHelper.generateMarkerOptionsForAmapSync(mContext, item, priority);
            if (pair != null) {
                markerPairs.add(pair);
                opts.add(pair.first);
                if (priority == Integer.MAX_VALUE) {
                    selectedOptions = pair.first;
                }
            }
        }

        runOnUiThread(() -> {
            if (destroyed) {
                return;
            }
            try {
                // The true argument keeps the my-location layer while the old markers are removed;
                // the local markers list is then rebuilt to match.
                aMap.clear(true);
                markers.clear();
                // The second argument is false, so adding markers does not move the camera;
                // showItems decides camera movement separately.
                markers.addAll(aMap.addMarkers(opts, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return selectedExist;
    }

    /**
     * Adds one item's marker without clearing the map. The click listener uses it to swap a marker
     * between selected and normal looks. The pair is appended to markerPairs, so callers remove
     * any old pair first. runOnUiThread runs at once when called from the UI thread, as it is from
     * the click listener. Returns true when the item is the current selection.
     */
    private boolean addMarkerForItem(NearListItemDTO item) {
        List<MarkerOptions> opts = new ArrayList<>();

        int priority = selectedId == item.getGeneralIdSafe() ? Integer.MAX_VALUE : 0;
        boolean selectedExist = false;
        if (priority == Integer.MAX_VALUE) {
            selectedExist = true;
        }
        Pair<MarkerOptions, NearListItemDTO> pair = AMapHelper.generateMarkerOptionsForAmapSync(mContext, item, priority);
        if (pair != null) {
            markerPairs.add(pair);
            opts.add(pair.first);
            if (priority == Integer.MAX_VALUE) {
                selectedOptions = pair.first;
            }

            runOnUiThread(() -> {
                Marker marker = aMap.addMarker(opts.get(0));
                markers.add(marker);
            });


        }

        return selectedExist;
    }

    /**
     * Starts a list load. With permission, it asks LocationManager for a fresh fix and shows the
     * loader. A null lastLatLng means "search around my position". The showLoading value later
     * comes back through onNearListLoaded, which passes it to sortAndShowItems as mapTypeChanged:
     * pans and the refresh button pass true and keep the camera and selection, while other loads
     * pass false and refit the camera. Without permission, a retry page asks for location
     * permission.
     */
    private void requestNearbyItems(LocationDTO lastLatLng, boolean showLoading) {
        if (isHaveLocationPermission()) {
            errorPage.setVisibility(View.GONE);
            locationManager.requestLocation(this);
            showLoading("加载中...", null);
            if (lastLatLng == null) {
                LocationDTO curDTO = new LocationDTO();
                // getCurrentLngLat returns longitude at index 0 and latitude at index 1, hence the
                // swapped indices.
                double[] lngLat = LocationManager.getCurrentLngLat();
                curDTO.setLat(lngLat[1]);
                curDTO.setLng(lngLat[0]);
                // (0,0) is treated as "no fix yet": the panel is collapsed and locked, and
                // onLocationChanged reloads once pendingLocationRefresh is set.
                if (lngLat[0] == 0 && lngLat[1] == 0) {
                    pendingLocationRefresh = true;
                    dragView.updateTabsAndButton(true, "", null, false);

                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    slidingPanel.setTouchEnabled(false);

                    hideLoading();
                } else {
                    executer.loadNearby(nearbyType, curDTO, showLoading);
                }
            } else {
                executer.loadNearby(nearbyType, lastLatLng, showLoading);
            }
        } else {
            errorPage.showRetryPage(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermissionForLocation();
                }
            });
            try {
                // Failures from the header or toolbar calls are printed and ignored, so the retry
                // page stays shown.
                dragView.expandHeader();
                pinnedToolbarContainer.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs off the UI thread because marker options are built synchronously in refreshAllMarkers.
     * A null or empty list leaves nearbyItems as it was. onTabSelected2 relies on this: it passes
     * null so the current list is only re-filtered for the new tab.
     */
    private void sortAndShowItems(final List<NearListItemDTO> items, final boolean mapTypeChanged) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    if (destroyed) {
                        return;
                    }
                    if (items != null && items.size() > 0) {
                        List<NearListItemDTO> sortedList = new ArrayList<>(items);
                        Collections.sort(sortedList, new Comparator<NearListItemDTO>() {
                            // The position is read once, when the comparator is created, so every
                            // comparison in one sort uses the same origin.
                            double[] lngLat = LocationManager.getCurrentLngLat();

                            @Override
                            public int compare(NearListItemDTO o1, NearListItemDTO o2) {
                                // Ascending by distance. For example, distances 1200 and 800 give
                                // 400, which is positive, so the 800 m item sorts first. The
                                // nearest items therefore lead the list that showItems uses for
                                // camera bounds.
                                return o1.getDistanceToMe(lngLat[1], lngLat[0]) - o2.getDistanceToMe(lngLat[1], lngLat[0]);
                            }
                        });
                        nearbyItems = sortedList;
                    }
                    // Checked again because sorting may take a while, and the activity can be
                    // destroyed in the meantime.
                    if (destroyed) {
                        return;
                    }
                    showItems(mapTypeChanged);
                }
            }
        }).start();
    }

    /**
     * Runs on the worker thread; every view and map change is posted to the UI thread. When
     * mapTypeChanged is true, all items are shown and the current selection is kept only if its
     * item is still in the results. When it is false, the selection is cleared, the list is
     * filtered by the selected tab, and the camera is refit around the user.
     */
    private void showItems(boolean mapTypeChanged) {

        try {
            if (mapTypeChanged) { // 地图类型变化不调整地图视图
                if (nearbyItems != null && nearbyItems.size() > 0) {
                    // If the selected item is gone from the new results, its id and options are
                    // dropped so a stale highlight is not matched later.
                    boolean switchSelected = refreshAllMarkers(nearbyItems);
                    if (destroyed) {
                        return;
                    }
                    if (!switchSelected) {
                        selectedId = 0;
                        selectedOptions = null;
                    }
                } else {
                    clearMapOnUiThread();
                }
                // The list is captured in a final local, so the posted runnable shows this set
                // even if the worker replaces nearbyItems before it runs.
                final List<NearListItemDTO> shownItems = nearbyItems;
                runOnUiThread(() -> {
                    if (!destroyed) {
                        dragView.setListData(shownItems);
                    }
                });
            } else { // 地图类型不变化
                selectedOptions = null;
                selectedId = 0;

                // 列表视图
                String type = dragView.getSelectedType();
                List<NearListItemDTO> filteredItems = new ArrayList<>();
                // An item is kept when its filter type is a substring of the selected tab value.
                // An empty filter type is therefore always kept, and a null one would throw inside
                // contains; the outer catch then skips the rest, but hideLoading still runs.
                if (!TextUtils.isEmpty(type) && !type.equals("ALL")) { // 过滤列表数据
                    for (NearListItemDTO item : nearbyItems) {
                        if (type.contains(item.getFilterType())) {
                            filteredItems.add(item);
                        }
                    }
                } else { // 显示全部
                    filteredItems = nearbyItems;
                }
                final List<NearListItemDTO> shownItems = filteredItems;
                runOnUiThread(() -> {
                    if (!destroyed) {
                        dragView.setListData(shownItems);
                    }
                });
                if (destroyed) {
                    return;
                }

                // 地图视图
                if (filteredItems != null && filteredItems.size() > 0) {
                    refreshAllMarkers(filteredItems);
                    if (destroyed) {
                        return;
                    }
                } else {
                    clearMapOnUiThread();
                }


                // Bounds stay empty when currentLatLng is null.
                LatLngBounds.Builder builder = LatLngBounds.builder();
                if (currentLatLng != null) {
                    // 包含最近的几个点及其关于当前位置的对称点，使当前位置保持在中心
                    int loop = filteredItems.size() <= 3 ? filteredItems.size() : 3;
                    // Mirroring puts the user at the centre. For example, user (30.00, 120.00) and
                    // item (30.01, 120.02) give the mirror point (29.99, 119.98), so the bounds'
                    // midpoint is the user.
                    for (int i = 0; i < loop; i++) {
                        NearListItemDTO item = filteredItems.get(i);
                        LatLng itemLatLng = new LatLng(item.getLocation().getLatSafe(), item.getLocation().getLngSafe());
                        LatLng centerOffsetLatLng = new LatLng(currentLatLng.latitude * 2 - itemLatLng.latitude, currentLatLng.longitude * 2 - itemLatLng.longitude);
                        builder.include(itemLatLng);
                        builder.include(centerOffsetLatLng);
                    }
                }

                final LatLngBounds bounds = builder.build();
                runOnUiThread(() -> {
                    if (destroyed) {
                        return;
                    }
                    try {
                        // Set before animating, so the camera event this fit produces does not
                        // start a distance search.
                        ignoreNextCameraChange = true;
                        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, WindowAlphaUtil.dp2px(mContext, 50f)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted even if building markers or bounds threw, so the loader is always hidden.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Only the map is cleared; the markers list and markerPairs are left as they are.
     */
    private void clearMapOnUiThread() {
        runOnUiThread(() -> {
            if (destroyed) {
                return;
            }
            try {
                aMap.clear(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Takes the pixel centre of mapView from its position plus half its size, then projects that
     * to coordinates. For example, a 1080×1920 view at (0,0) gives pixel (540, 960).
     */
    private LatLng getMapCenter() {
        // 把地图的上下左右的位置转换为当前像素点
        int left = mapView.getLeft();
        int right = mapView.getRight();
        int top = mapView.getTop();
        int bottom = mapView.getBottom();
        // 获取地图中心点的像素
        int x = (int) (mapView.getX() + (right - left) / 2);
        int y = (int) (mapView.getY() + (bottom - top) / 2);
        // 把上下左右的像素点转换为地图中对应的点
        return aMap.getProjection().fromScreenLocation(new Point(x, y));
    }

    private void initMap() {
        // The null guard makes the listeners register only once. The two uiSettings calls after
        // the block run on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setMinZoomLevel(1);
            uiSettings = aMap.getUiSettings();
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            MyLocationStyle locationStyle = new MyLocationStyle();
            locationStyle.myLocationType(5);
            locationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
            // Location dot refresh interval in milliseconds; the circle around the dot is drawn
            // fully transparent.
            locationStyle.interval(2000);
            aMap.setMyLocationStyle(locationStyle);
            aMap.setMyLocationEnabled(true);

            // While a finger is on the map, the list widget cannot scroll, so map drags do not
            // also move the list.
            aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            dragView.setCanScroll(false);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            dragView.setCanScroll(true);
                            break;
                    }
                }
            });
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            });
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    try {
                        // Compared by reference, so only the exact options object stored as
                        // selectedOptions counts as selected.
                        boolean selected = (marker.getOptions() == selectedOptions) ? true : false;
                        NearListItemDTO dto = AMapHelper.getDTOByOptions(marker.getOptions(), markerPairs);
                        if (dto != null) {
                            // The id is updated before the markers are rebuilt, so
                            // addMarkerForItem gives the old item normal priority and the clicked
                            // one the selected priority.
                            selectedId = dto.getGeneralIdSafe();
                        }
                        if (!selected) {
                            if (selectedOptions!=null) {
                                Marker previousSelected = AMapHelper.getMarkerByOption(selectedOptions, markers);
                                if (previousSelected != null) {
                                    previousSelected.remove();
                                    markers.remove(previousSelected);
                                }
                                // The old selection's marker and pair are removed, then re-added
                                // as a normal marker. addMarkerForItem appends a fresh pair, so
                                // removing the old pair first avoids a duplicate.
                                Pair<MarkerOptions, NearListItemDTO> data = AMapHelper.removePairByOptions(selectedOptions, markerPairs);
                                if (data != null) {
                                    NearListItemDTO dataDto = data.second;
                                    addMarkerForItem(dataDto);
                                }
                            }
                            
                            if (dto != null) {
                                // The clicked marker is likewise replaced with one built at
                                // selected priority; this also makes selectedOptions point to the
                                // new options.
                                AMapHelper.removePairByDTO(dto, markerPairs);
                                markers.remove(marker);
                                marker.remove();
                                addMarkerForItem(dto);
                            }
                        }
                        
                        // The shop page opens after 300 ms, so the marker swap can show first.
                        // navigatingToShop keeps the centre-pin bounce from running in the
                        // meantime.
                        if (dto != null) {
                            navigatingToShop = true;
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityShopResume.startByIds(mContext, dto.getGeneralIdSafe(), dto.getType(), dto.getLocation());
                                }
                            }, 300);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true consumes the click, so AMap does not also run its default
                    // marker-click handling.
                    return true;
                }
            });
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    if (!navigatingToShop) {
                        // The pin moves 25 px up and back; with REVERSE and a repeat count of 1,
                        // the move takes two 250 ms legs.
                        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -25);
                        animation.setDuration(250);
                        animation.setFillBefore(true);
                        animation.setRepeatMode(Animation.REVERSE);
                        animation.setRepeatCount(1);
                        mapCenterView.startAnimation(animation);
                    }

                    // Consumes the flag set by code-driven camera moves, so exactly one such event
                    // is ignored.
                    if (ignoreNextCameraChange) {
                        ignoreNextCameraChange = false;
                        return;
                    }
                    // A zoom change only records the new zoom. Only a pan at the same zoom reaches
                    // the distance check.
                    if (lastZoom != cameraPosition.zoom) {
                        lastZoom = cameraPosition.zoom;
                    } else {
                        LatLng latLng = getMapCenter();
                        if (lastSearchCenter == null) {
                            lastSearchCenter = currentLatLng;
                        }
                        int distanceLimit = 30000;
                        try {
                            distanceLimit = staticData.getMapSearchDistanceInMeters();
                        } catch (Exception e) {
                        }
                        // For example, with the default 30000 m limit, a 35 km pan from
                        // lastSearchCenter moves the search centre and reloads with showLoading
                        // true, which keeps the current camera.
                        if (AMapUtils.calculateLineDistance(lastSearchCenter, latLng) > distanceLimit) {
                            lastSearchCenter = latLng;
                            LocationDTO dto = new LocationDTO();
                            dto.setLat(lastSearchCenter.latitude);
                            dto.setLng(lastSearchCenter.longitude);
                            requestNearbyItems(dto, true);
                        }
                    }


                }
            });
        }

        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-50);
    }

    private void moveMapTo(LatLng center, boolean smooth, boolean disableCameraChangeListener, boolean zoomTo14) {
        // This overwrites the flag even when center is null or the value is false, which can
        // cancel an ignore that was still pending.
        ignoreNextCameraChange = disableCameraChangeListener;
        if (center != null) {
            // zoomTo14 takes precedence and ignores smooth; it always animates to zoom 14.
            if (zoomTo14) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 14.0f));
            } else {
                if (smooth) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(center), 300, new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(center));
                }
            }
        }
    }

    /**
     * The type string travels as the "nearbyType" extra that onCreate reads back.
     */
    public static void launch(Context context, String type) {
        Intent intent = new Intent(context, ActivityNearbyList.class);
        intent.putExtra("nearbyType", type);
        context.startActivity(intent);
    }

    /**
     * Ignored after destroy. On success it updates titles and tabs. A non-empty list brings the
     * header in line with the current panel state (the same mapping as onPanelStateChanged),
     * unlocks the panel and starts sorting. An empty list collapses and locks the panel. A failure
     * shows the message and an empty page whose button reloads around the user.
     */
    @Override
    public void onNearListLoaded(boolean success, String message, NearListResponse response, boolean showLoading) {

        if (destroyed) {
            return;
        }
        if (success) {
            dragView.updateTabsAndButton(true, message, response, showLoading);
            pinnedSearchText.setText(response.getTitle());
            errorPage.setTitle(response.getTitle());
            hiddenTitleText.setText(response.getTitle());
            if (response.getListNearBeans() != null && response.getListNearBeans().size() > 0) {
                errorPage.setVisibility(View.GONE);
                switch (slidingPanel.getPanelState()) {
                    case EXPANDED:
                        dragView.hideHeaderWhite();
                        break;
                    case COLLAPSED:
                        dragView.showHeaderTransparent();
                        break;
                    case ANCHORED:
                        dragView.hideHeaderTransparent();
                        break;
                    case HIDDEN:
                        dragView.collapseHeader();
                        break;
                    case DRAGGING:
                        dragView.hideHeader();
                        break;
                }
                slidingPanel.setTouchEnabled(true);
                sortAndShowItems(response.getListNearBeans(), showLoading);
            } else {
                // The error page is hidden only for loads that passed showLoading true.
                if (showLoading) {
                    errorPage.setVisibility(View.GONE);
                }
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                slidingPanel.setTouchEnabled(false);
                hideLoading();
            }
        } else {
            if (!TextUtils.isEmpty(message)) {
                T.show(message);
            }
            errorPage.showEmptyPage(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestNearbyItems(null, false);
                }
            });
            hideLoading();
        }
    }

    /**
     * Banners are filled only when the response holds exactly one or two ads; any other count
     * leaves both views as the layout defines them. Each banner opens its click URL in the in-app
     * browser.
     */
    @Override
    public void onH5AdLoaded(boolean success, String message, H5AdResponse adResponse) {
        if (success) {
            final List<H5AdDTO> adList = adResponse.getAdList();
            if (adList.size() == 2) {
                SimpleDraweeView advertisingone = findViewById(R.id.advertisingone);
                SimpleDraweeView advertisingtwo = findViewById(R.id.advertisingtwo);
                advertisingone.setVisibility(View.VISIBLE);
                advertisingtwo.setVisibility(View.VISIBLE);
                final H5AdDTO firstAd = adList.get(0);
                final H5AdDTO secondAd = adList.get(1);
                FrescoUtil.loadGifByFresco(advertisingone, firstAd.getPicUrl());
                FrescoUtil.loadGifByFresco(advertisingtwo, secondAd.getPicUrl());
                advertisingone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InnerBrowserActivity.startBrowser(mContext, firstAd.getPageTitle(), firstAd.getClickUrl());
                    }
                });
                advertisingtwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InnerBrowserActivity.startBrowser(mContext, secondAd.getPageTitle(), secondAd.getClickUrl());
                    }
                });
            } else if (adList.size() == 1) {
                SimpleDraweeView advertisingone = findViewById(R.id.advertisingone);
                SimpleDraweeView advertisingtwo = findViewById(R.id.advertisingtwo);
                advertisingone.setVisibility(View.VISIBLE);
                advertisingtwo.setVisibility(View.GONE);
                final H5AdDTO firstAd = adList.get(0);
                FrescoUtil.loadGifByFresco(advertisingone, firstAd.getPicUrl());
                advertisingone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InnerBrowserActivity.startBrowser(mContext, firstAd.getPageTitle(), firstAd.getClickUrl());
                    }
                });
            }
        }
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_nearby_list;
    }

    @Override
    protected AdAndNearbyPresenter initExecutor() {
        return new AdAndNearbyPresenter(this);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 is the request code used to open the settings screen from the permission dialog, so
        // returning from settings reloads around the user.
        if (requestCode == 666) {
            requestNearbyItems(null, false);
        }
    }

    @Override
    public void onBackPressed() {
        // With the error page showing, back leaves at once. Otherwise an expanded or anchored
        // panel is first scrolled to the top and collapsed.
        if (errorPage.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
            return;
        }
        if (errorPage.getVisibility() != View.VISIBLE && slidingPanel != null && (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            dragView.scrollToTop();
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset because onResume and onCreate both clear the flag that onDestroy sets.
        destroyed = false;
        if (getIntent() != null && getIntent().hasExtra("nearbyType")) {
            nearbyType = getIntent().getStringExtra("nearbyType");
        }
        // Finishing here happens before any view or listener is set up. This is why onDestroy
        // checks mapView and locationManager for null.
        if (TextUtils.isEmpty(nearbyType)) {
            finish();
            return;
        }
        typeTitle = NearListItemDTO.getTypeChineseTitle(nearbyType);

        StatusBarCompat.translucentStatusBar(this, true);//设置状态栏全透明
        StatusBarCompat.setBarMarginTop(this, findViewById(R.id.nearby_dragView));
        StatusBarCompat.setBarPaddingTop(this, findViewById(R.id.nearby_toolbar_padding_view));
        StatusBarCompat.setBarPaddingTop(this, findViewById(R.id.nearby_advertisement_padding_view));
        StatusBarCompat.setDarkIconMode(this);//给投状态栏设置深色模式

        staticData = JsonBeanInfo.getBean(BaseKey.STATICDATA, BaseKey.STATICDATA, 7, IndexStaticDataResponse.class);
        currentLatLng = LocationManager.getCurrentLatLng();

        locationManager = LocationManager.self();
        // Paired with removeListener in onDestroy.
        locationManager.addLocationListener(this);

        coordinatorContainer = findViewById(R.id.nearby_sliding_layout_container);
        slidingPanel = findViewById(R.id.nearby_sliding_layout);
        slidingPanel.setClipPanel(false);
        slidingPanel.setCoveredFadeColor(Color.parseColor("#ffffff"));
        slidingPanel.setOverlayed(true);
        slidingPanel.setAnchorPoint(0.5f); // 半值滑动的位置
        mapView = findViewById(R.id.nearby_mapView);
        // The map view gets its onCreate before initMap reads its map; onPause, onResume and
        // onDestroy forward the other lifecycle calls.
        mapView.onCreate(savedInstanceState);
        initMap();

        mapButtons = findViewById(R.id.map_float_buttons);
        mapButtons.setButtonsVisible(true, true, true);
        mapButtons.setOnWidgetEventCallback(new WidgetMapButtons.MapButtonsCallback() {
            @Override
            public void onRestore() {
                if (currentLatLng != null) {
                    moveMapTo(currentLatLng, true, true, false);
                }
                requestNearbyItems(null, false);
            }

            @Override
            public void onScale() {
                CarWashAggregationPointActivity.start(mContext, nearbyType);
            }

            @Override
            public void onRefresh() {
                // Searches at the map centre with showLoading true, so the current camera and
                // selection are kept.
                LatLng latLng = getMapCenter();
                LocationDTO dto = new LocationDTO();
                dto.setLat(latLng.latitude);
                dto.setLng(latLng.longitude);
                requestNearbyItems(dto, true);
            }
        });

        mapCenterView = findViewById(R.id.nearby_map_center_iv);

        dragView = findViewById(R.id.nearby_dragView);
        dragView.setNearbyListType(nearbyType);
        dragView.setupRecyclerView();
        dragView.setOnWidgetEventCallback(new NearbyListDragViewWidget.WidgetEventCallback() {
            @Override
            public void onMoreClick() {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            }

            @Override
            public void onItemClick(NearListItemDTO dto, long itemType, String filterType, LocationDTO location) {
                ActivityShopResume.startByIds(mContext, dto.getGeneralIdSafe(), dto.getType(), dto.getLocation());
            }

            // Passing null keeps the current list; only the tab filter and the camera fit are
            // redone.
            @Override
            public void onTabSelected2() {
                sortAndShowItems(null, false);
            }
        });


        toolbarContainer = findViewById(R.id.nearby_toolbar_container);
        toolbarPaddingView = findViewById(R.id.nearby_toolbar_padding_view);
        toolbar = findViewById(R.id.nearby_toolbar);

        pinnedToolbarContainer = findViewById(R.id.nearby_pinned_toolbar_container);
        pinnedBackIcon = findViewById(R.id.nearby_pinned_toolbar_back_iv);
        pinnedBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pinnedSearchText = findViewById(R.id.nearby_pinned_toolbar_search_tv);
        pinnedSearchText.setText(typeTitle);
        pinnedSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSearchActivity.start(mContext, "FILTER_NEAR");
            }
        });
        pinnedClearIcon = findViewById(R.id.nearby_pinned_toolbar_clear_iv);
        pinnedClearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        hiddenToolbarContainer = findViewById(R.id.nearby_hide_toolbar_container);
        hiddenBackIcon = findViewById(R.id.nearby_hide_toolbar_back_iv);
        hiddenBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hiddenTitleText = findViewById(R.id.nearby_hide_toolbar_title_tv);
        hiddenTitleText.setText(typeTitle);
        hiddenSearchIcon = findViewById(R.id.nearby_hide_toolbar_search_iv);

        errorPage = findViewById(R.id.widget_error_page);
        StatusBarCompat.setBarMarginTop(this, errorPage.getToolbarFullScreenPaddingView());
        errorPage.setToolbarTitle(true, typeTitle);
        errorPage.setOnWidgetEventCallback(new WidgetErrorPage.ErrorPageCallback() {
            @Override
            public void onBackClicked() {
                finish();
            }
        });


        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Below a slide offset of 0.6 the buttons get the true flag. Above the 0.5 anchor
                // the ad container is hidden.
                mapButtons.updatePosition(dragView, false, slideOffset < 0.6 ? true : false);
                if (slideOffset > slidingPanel.getAnchorPoint()) {
                    findViewById(R.id.nearby_advertisement_container).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.nearby_advertisement_container).setVisibility(View.VISIBLE);
                }
                // Only a fully expanded panel (offset exactly 1.0) gets the white toolbar and the
                // hidden-toolbar title.
                if (slideOffset == 1.0f) {
                    toolbarContainer.setBackgroundColor(getResources().getColor(R.color.white));
                    hiddenToolbarContainer.setVisibility(View.VISIBLE);
                    findViewById(R.id.nearby_toolbar_padding_view).setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    toolbarContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
                    hiddenToolbarContainer.setVisibility(View.GONE);
                    findViewById(R.id.nearby_toolbar_padding_view).setBackgroundResource(R.drawable.bg_gradient_gray_title_bar);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    dragView.hideHeaderWhite();
                    pinnedToolbarContainer.setVisibility(View.GONE);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    dragView.showHeaderTransparent();
                    pinnedToolbarContainer.setVisibility(View.VISIBLE);
                } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    dragView.hideHeaderTransparent();
                    pinnedToolbarContainer.setVisibility(View.VISIBLE);
                } else if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    dragView.collapseHeader();
                    pinnedToolbarContainer.setVisibility(View.VISIBLE);
                } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    dragView.hideHeader();
                    pinnedToolbarContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        // On the first visit the guide overlay shows and the panel starts collapsed; once the
        // guide is tapped away, later visits start anchored.
        if (!PreferenceStore.getBoolean("isNearbyListGuideShown")) {
            findViewById(R.id.nearby_guide_container).setVisibility(View.VISIBLE);
            findViewById(R.id.nearby_guide_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceStore.putBoolean("isNearbyListGuideShown", true);
                    findViewById(R.id.nearby_guide_container).setVisibility(View.GONE);
                }
            });
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        }

        // The listener is never removed, so it repositions the map buttons on every layout pass of
        // the list widget.
        dragView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mapButtons.updatePosition(dragView, false, slidingPanel.getSlideOffset() < 0.6 ? true : false);
            }
        });

        // The initial jump is instant, at zoom 14, and its camera event is ignored, so it does not
        // start a distance search.
        if (LocationManager.getCurrentLatLng() != null) {
            moveMapTo(LocationManager.getCurrentLatLng(), false, true, true);
        }
        requestNearbyItems(null, false);
        executer.loadHomeAd();

    }

    @Override
    protected void onDestroy() {
        // Set first, so the worker thread and posted runnables stop before the map view is
        // destroyed.
        destroyed = true;
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (locationManager != null) {
            locationManager.removeListener(this);
        }

        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        double latitude = location.getLatitude();//获取纬度
        double longitude = location.getLongitude();//获取经度
        currentLatLng = new LatLng(latitude, longitude);
        // Only the first fix moves the camera. Later fixes only refresh currentLatLng and, if a
        // load is waiting, trigger it.
        if (!hasCenteredOnLocation) {
            hasCenteredOnLocation = true;
            moveMapTo(currentLatLng, true, true, false);
        }
        if (pendingLocationRefresh) {
            pendingLocationRefresh = false;
            requestNearbyItems(null, false);
        }
    }

    @Override
    public void onLocationPermissionGrantResult(boolean granted, boolean showRationale) {
        // A grant replays the stored load arguments. A denial shows the settings dialog only when
        // a rationale should be shown.
        if (granted) {
            requestNearbyItems(pendingLocation, pendingForceRefresh);
        } else {
            if (showRationale) {
                final CustomDialog dialog = new CustomDialog(this);
                dialog.setMessage("该功能需要定位权限，请确保开启");
                dialog.setNegtive("取消");
                dialog.setPositive("去开启");
                dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If opening this app's details screen throws, the general settings screen
                        // is opened instead; both use request code 666.
                        try {
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            startActivityForResult(intent, 666);
                        } catch (Exception e) {
                            e.printStackTrace();
                            intent = new Intent("android.settings.SETTINGS");
                            startActivityForResult(intent, 666);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The dismiss handler runs after either button, so any dismissal arms a
                        // single reload in onResume.
                        reloadOnResume = false;
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void onLocationError() {

    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        destroyed = false;
        super.onResume();
        mapView.onResume();
        // Cleared so the centre-pin bounce resumes after returning from a shop page.
        navigatingToShop = false;
        // Consumes the flag set by the permission dialog: one reload, and only if permission is
        // now granted.
        if (!reloadOnResume) {
            reloadOnResume = true;
            if (isHaveLocationPermission()) {
                requestNearbyItems(pendingLocation, pendingForceRefresh);
            }
        }


    }
}
