/*
 * Shows the locations of one point type on an AMap map, as cluster markers with counts at low zoom
 * and as single point markers at street zoom. The point type comes from the launch intent. A
 * location fix centers the camera, and each request to the presenter sends the visible region plus
 * a map level taken from the current zoom. When a camera move finishes, the code checks whether it
 * crossed a zoom band, left the requested region or drifted far enough to need a reload or a local
 * redraw. onIndexMapReturned then draws the response for the zoom at that moment. The shared flags
 * firstLoad, cameraIdle and resumed gate these callbacks, so camera events are ignored until the
 * first result and while this class animates the camera.
 */
package com.velnetro.risense.presenter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.IndexMapCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.bean.GeoCoordinate;
import com.velnetro.risense.common.bean.OrderBean;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.map.MapTextUtil;
import com.velnetro.risense.common.utils.GetCenterPointFromListOfCoordinates;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.presenter.IndexMapPresenter;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.NearListItemDTO;
import com.velnetro.risense.repertory.bean.response.IndexMapV3Response;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.bean.response.MapApV3DTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the location listener and the presenter callback, so location fixes and map
 * responses both arrive here and drive the same camera and zoom state.
 */
public class CarWashAggregationPointActivity extends BaseActivity<IndexMapPresenter> implements LocationManager.LocationListener, IndexMapCallback, View.OnClickListener {

    private static final String TAG = CarWashAggregationPointActivity.class.getSimpleName();

    /**
     * Launches the screen with the point type it filters on; onCreate finishes at once if that
     * value is null or empty, so callers must pass a non-empty string.
     */
    public static void start(Context context,String pointType){
        Intent intent = new Intent();
        intent.setClass(context,CarWashAggregationPointActivity.class);
        intent.putExtra("pointType",pointType);
        context.startActivity(intent);
    }
    private TextureMapView mapView;
    private ImageView mapScaleView;
    private View backView;
    //地图实例
    private AMap aMap;
    //地图UI
    private UiSettings uiSettings;
    private MyLocationStyle myLocationStyle;
    private RelativeLayout locationBtn;
    private RelativeLayout refreshBtn;
    /**
     * Static, so the last fix and the last load center are shared by every instance of this
     * activity and outlive it; lastLoadLatLng is the reference point for the 5000 m move check at
     * street zoom.
     */
    private static LatLng locationLatLng = null;
    private static LatLng lastLoadLatLng = null;
    //当前中心点位置
    private LatLng cameraTarget;
    //上次区域聚合计算时的中心点
    private LatLng lastDistrictLatLng;

    /*请求时视窗 */
    private LatLng requestFarLeft;
    /**
     * Corners of the visible region saved when the last request was made. farLeft is the top-left
     * corner and nearRight the bottom-right, so a target with longitude below farLeft or above
     * nearRight, or latitude above farLeft or below nearRight, lies outside the data already
     * loaded.
     */
    private LatLng requestNearRight;
    /*请求时视窗 */
    /*上一次视窗 */
    private LatLng prevNearRight;
    /**
     * Region that showApMarkers uses to decide which clusters are off-screen. It is copied from
     * the request region when a district response arrives and refreshed by saveVisibleRegion after
     * a drift of more than 2000 m.
     */
    private LatLng prevFarLeft;
    /*上一次视窗 */

    /*市视图*/
    private IndexMapV3Response indexMapResponse;
    // 眼力中心区域；
    private float focusZoom = 13.30f;
    // 城市zoom值；
    private float cityZoom = 10;
    // 当前zoom值；
    private float currentZoom = 10;
    //省图的zoom下限
    private float provinceZoom = 4;
    //市图的zoom值
    private float municipalZoom = 6.50f;
    //区域聚合的区域
    private float districtFocusZoom = 7;
    //区域显示的区域点
    private float districtZoom = 9;
    //点的显示区域
    private float streetZoom = 12;
    //上次的区域zoom,如果两次的区域不一样就应该去通过接口刷新数据
    private float lastZoom = 10;

    /**
     * True until the first response, location error or cancelled startup animation; while true,
     * onCameraChangeFinish returns early, so the startup camera animation does not start a second
     * request.
     */
    private boolean firstLoad=true;
    
    /**
     * Sent with every request, and compared against XICHE in addApMarker to choose which count a
     * cluster shows.
     */
    private String pointType = "";
    /*当前被点击的*/
    private long selectedGeneralId = 0l;
    /**
     * Marker currently drawn in the selected style. The style is baked into the icon bitmap, so a
     * selection change removes and re-adds markers. It is set to null whenever a zoom band is
     * crossed.
     */
    private Marker selectedMarker=null;

    private boolean markerClicked;

    /**
     * False while an animateCamera call started in this class is running; onCameraChangeFinish
     * then skips all reload logic, and both onFinish and onCancel set it back to true.
     */
    private boolean cameraIdle = true;
    @Override
    protected void init() {

    }

    @Override
    protected int setContent(@Nullable Bundle saved) {
        return R.layout.activity_carwashaggregation;
    }

    @Override
    protected IndexMapPresenter initExecutor() {
        return new IndexMapPresenter(this);
    }

    /**
     * Checks the point type before touching any view, wires the buttons, then creates the map and
     * installs the marker-click and camera listeners. Only after that does it ask for a location
     * fix, which starts the first load.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent()!=null && getIntent().hasExtra("pointType")){
            pointType = getIntent().getStringExtra("pointType");
        }

        // Without a point type there is nothing to request, so the activity closes before any map
        // or listener setup.
        if(TextUtils.isEmpty(pointType)){
            finish();
            return;
        }
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setDarkIconMode(this);
        mapView = (TextureMapView) findViewById(R.id.mapView);
        mapScaleView = (ImageView) findViewById(R.id.map_scale_iv);
        backView = findViewById(R.id.resume_back_iv);
        locationBtn = findViewById(R.id.location);
        refreshBtn = findViewById(R.id.refresh);
        refreshBtn.setOnClickListener(this);
        locationBtn.setOnClickListener(this);
        StatusBarCompat.setBarMarginTop(this,findViewById(R.id.resume_sliding_layout_padding_view_content));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registered here and removed in onDestroy; fixes arrive in onLocationChanged.
        locationManger = LocationManager.self();
        locationManger.addLocationListener(this);
        mapScaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The map view must receive the saved state before getMap is called below.
        mapView.onCreate(savedInstanceState);

        /****初始化地图****/
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setMinZoomLevel(1);
            uiSettings = aMap.getUiSettings();
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);

            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            // Shows the location dot and rotates it without moving the camera, so the camera only
            // moves through the explicit animations here and through user gestures.
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            // A transparent stroke and fill hide the accuracy circle around the dot.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.interval(2000);
            aMap.setMyLocationStyle(myLocationStyle);
            // 开启定位蓝点
            aMap.setMyLocationEnabled(true);

            // Cluster markers carry a MapApV3DTO and point markers carry a NearListItemDTO, and
            // the branch is picked by that type. The listener always returns true, marking every
            // marker click as handled.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(final Marker marker) {
                    Object object = marker.getObject();

                    //当是城市图标时触发点击事件
                    if(object instanceof MapApV3DTO){
                        MapApV3DTO mapApV3DTO = (MapApV3DTO) object;

                        Double markerLat = mapApV3DTO.getLat();
                        Double markerLng = mapApV3DTO.getLng();
                        // Center of the cluster's child locations; only the district-band branch
                        // below reads it.
                        GeoCoordinate geoCoordinate =  computeCenter(mapApV3DTO.getNextList());
                        //当在城市图时触发市聚合
                        if (provinceZoom < currentZoom && currentZoom <= municipalZoom) {
                            animateCameraTo(new LatLng(markerLat, markerLng), districtFocusZoom);
                        }
                        //当在市聚合图时触发点击
                        else if (municipalZoom < currentZoom && currentZoom <= districtZoom) {
                            animateCameraTo(new LatLng(markerLat, markerLng), cityZoom);
                        }else if( districtZoom < currentZoom && currentZoom <= streetZoom){
                            // In the district band the camera goes to the child location nearest
                            // the children's center, not to the cluster marker. For example,
                            // children at 800, 120 and 450 m from that center send the camera to
                            // the 120 m one at zoom 13.3, inside the street band.
                            List<OrderBean> angles = new ArrayList<>();
                            LatLng sourceLatLng = new LatLng(geoCoordinate.getLatitude(),geoCoordinate.getLongitude());
                            for (int i = 0; i < mapApV3DTO.getNextList().size(); i++) {
                                LatLng objectLatLng = new LatLng(mapApV3DTO.getNextList().get(i).getLat(),mapApV3DTO.getNextList().get(i).getLng());
                                float distense =  AMapUtils.calculateLineDistance(objectLatLng, sourceLatLng);
                                AppLogger.log("onMarkerClick: "+distense);
                                OrderBean orderBean = new OrderBean();
                                orderBean.setFlag(i);
                                orderBean.setLatLng(objectLatLng);
                                orderBean.setDistense(distense);

                                angles.add(orderBean);
                            }
                            // sortByDistance orders from farthest to nearest, so the nearest child
                            // is the last entry.
                            sortByDistance(angles);
                            AppLogger.log("onMarkerClick: size "+angles.size());
                            // An empty child list gives no target, so a toast is shown and the
                            // click is consumed.
                            if(angles.size()==0) {
                                T.show("暂无数据");
                                return true;
                            }
                            AppLogger.log("onMarkerClick: 最小"+angles.get(angles.size()-1).getDistense());
                            animateCameraTo(angles.get(angles.size()-1).getLatLng(), focusZoom);
                        }
                    }else if(object instanceof NearListItemDTO){
                        // Checked before anything is removed, so a second tap on the selected
                        // marker skips the restyle and only reopens the detail screen.
                        boolean selectedMarkerAgain = marker.equals(selectedMarker);
                        final NearListItemDTO markerData = (NearListItemDTO) marker.getObject();
                        // selectedGeneralId is set before the markers are rebuilt, because
                        // addPointMarker compares each item against it to pick the selected or
                        // normal style.
                        if (markerData != null) {
                            //记录当前选中的点位
                            selectedGeneralId = markerData.getGeneralIdSafe();
                        }
                        //选中一个新的时，将上一个选中的变成未选中
                        if (!selectedMarkerAgain) {
                            // The old selection is redrawn in the normal style; passing 0 lets
                            // addPointMarker use the z-index from the marker info.
                            if (selectedMarker != null) {
                                final NearListItemDTO pointItemDto = (NearListItemDTO) selectedMarker.getObject();
                                //移除老的
                                selectedMarker.remove();
                                //添加新的
                                if (pointItemDto != null) {
                                    addPointMarker(pointItemDto, 0, false,false);
                                }

                            }
                            // Integer.MAX_VALUE is the only z-index addPointMarker keeps as given,
                            // so the new selection draws above all other markers. The final true
                            // makes addPointMarkerView store it in selectedMarker once its icon is
                            // ready.
                            if (markerData != null) {
                                //移除老的
                                marker.remove();
                                //添加新的
                                addPointMarker(markerData, Integer.MAX_VALUE, true,true);
                            }
                            AppLogger.log("onMarkerClick: ");
                            // Stops onLocationChanged from moving the camera while the detail
                            // screen opens; onResume sets it back.
                            resumed = false;
                        }
                        if(markerData!=null){
                            markerClicked = true;
                            // The detail screen starts 300 ms after the tap on this thread's
                            // looper, using the id, type and location of the tapped item.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityShopResume.startByIds(mContext, markerData.getGeneralIdSafe(), markerData.getType(),markerData.getLocation());
                                }
                            },300);
                        }

                        AppLogger.log("onMarkerClick: 111");
                    }

                    return true;
                }
            });

            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                /**
                 * 改变地图状态change时触发此方法
                 *
                 * @param cameraPosition 地图的状态
                 */
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                // Runs after every finished camera move; the checks run in order, and each event
                // causes at most one reload or redraw.
                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    AppLogger.log("onCameraChangeFinish: " + cameraPosition);
                    // At zoom 4 or below nothing is loaded, and currentZoom keeps its previous
                    // value.
                    if (cameraPosition.zoom <= provinceZoom)
                        return;
                    // Until the first response, error or cancelled animation, camera events are
                    // ignored, so the startup move to the fix does not send a second request.
                    if (firstLoad)
                        return;
                    currentZoom = cameraPosition.zoom;
                    cameraTarget = cameraPosition.target;
                    // Distance in metres from the last load center; only the street-band branch
                    // reads it.
                    float movedDistance = AMapUtils.calculateLineDistance(cameraTarget, lastLoadLatLng);
                    // currentZoom and cameraTarget are already updated above even during an
                    // animation; only the reload decisions are skipped.
                    if (!cameraIdle)
                        return;

                    // The band checks fire when the old and new zoom lie on opposite sides of a
                    // threshold, inclusive. For example, going from 10 to 12.5 crosses only 12, so
                    // the street branch reloads. A crossing clears the selection because every
                    // marker is replaced. The province check only tests upward moves, and a move
                    // ending at 4 or below has already returned.
                    if (lastZoom != cameraPosition.zoom && lastZoom <= provinceZoom && provinceZoom <= cameraPosition.zoom) {
                        //越过省级别,重新请求数据
                        selectedGeneralId = 0;
                        selectedMarker = null;
                        lastZoom = cameraPosition.zoom;
                        lastLoadLatLng = cameraTarget;
                        requestIndexMap(cameraTarget.latitude, cameraTarget.longitude);
                    } else if (lastZoom != cameraPosition.zoom && ((lastZoom <= municipalZoom && municipalZoom <= cameraPosition.zoom) || (cameraPosition.zoom <= municipalZoom && municipalZoom <= lastZoom))) {
                        //越过市级别,重新请求数据
                        selectedGeneralId = 0;
                        selectedMarker = null;
                        lastZoom = cameraPosition.zoom;
                        lastLoadLatLng = cameraTarget;
                        requestIndexMap(cameraTarget.latitude, cameraTarget.longitude);
                    } else if (lastZoom != cameraPosition.zoom && ((lastZoom <= districtZoom && districtZoom <= cameraPosition.zoom) || (cameraPosition.zoom <= districtZoom && districtZoom <= lastZoom))) {
                        //越过区级别,重新请求数据
                        selectedGeneralId = 0;
                        selectedMarker = null;
                        lastZoom = cameraPosition.zoom;
                        requestIndexMap(cameraTarget.latitude, cameraTarget.longitude);
                        lastLoadLatLng = cameraTarget;
                    } else if (lastZoom != cameraPosition.zoom && ((lastZoom <= streetZoom && streetZoom <= cameraPosition.zoom) || (cameraPosition.zoom <= streetZoom && streetZoom <= lastZoom))) {
                        //越过街道级别,重新请求数据
                        selectedGeneralId = 0;
                        selectedMarker = null;
                        lastZoom = cameraPosition.zoom;
                        lastLoadLatLng = cameraTarget;
                        requestIndexMap(cameraTarget.latitude, cameraTarget.longitude);
                    } else if (streetZoom < currentZoom) {
                        // 点展示的级别
                        if ((int) movedDistance > 5000) {
                            //判断当前移动距离如果在5000米以上就刷新上面请求数据
                            lastLoadLatLng = cameraTarget;
                            // Within the street band small pans keep the loaded points; only a
                            // move of more than 5000 m from lastLoadLatLng, cut to whole metres,
                            // sends a new request.
                            requestIndexMap(cameraTarget.latitude, cameraTarget.longitude);
                        }
                    } else if (currentZoom <= streetZoom) {
                        // 移动出之前请求的范围时再次请求
                        if (requestFarLeft == null || requestNearRight == null || (requestFarLeft.longitude > cameraTarget.longitude) || (cameraTarget.latitude > requestFarLeft.latitude) || (cameraTarget.longitude > requestNearRight.longitude) || (requestNearRight.latitude > cameraTarget.latitude)) {
                            // At street zoom or below, a target outside the last requested region,
                            // or no region yet, forces a reload at the new center.
                            lastLoadLatLng = cameraTarget;
                            requestIndexMap(cameraTarget.latitude, cameraTarget.longitude);
                        }
                        // 区域聚合状态,移动多少距离重新计算
                        else if (districtZoom < currentZoom && currentZoom <= streetZoom) {
                            // Inside the loaded region in the district band, a drift of more than
                            // 2000 m from lastDistrictLatLng only redraws the cached response
                            // against the current visible region, with no request.
                            float mso =  AMapUtils.calculateLineDistance(cameraTarget, lastDistrictLatLng);
                            AppLogger.log("移动的距离   "+mso);
                            if (mso > 2000) {
                                lastDistrictLatLng = cameraTarget;
                                saveVisibleRegion();
                                showApMarkers(indexMapResponse);
                            }
                        }
                    }
                }
            });

        }
        /*****默认不显示地图默认的地图按钮****/
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-50);
        // The first fix, delivered to onLocationChanged, starts the camera animation whose
        // completion sends the first request.
        locationManger.requestLocation(this);


    }

    /**
     * The listener is removed so the location manager stops calling this activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mapView != null)
            mapView.onDestroy();
        if (locationManger != null)
            locationManger.removeListener(this);
        super.onDestroy();
    }

    /**
     * Cleared in onPause and by a point-marker tap, set again in onResume and by the location
     * button; while false, location fixes are ignored.
     */
    private boolean resumed = true;

    /**
     * Each accepted fix recenters the camera at zoom 10 over 500 ms. cameraIdle stays false
     * meanwhile so the camera listener skips the move, and onFinish then requests data around the
     * fix.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        AppLogger.log("onLocationChanged: 定位成功");
        if(!resumed)
            return;
        double locationLat = aMapLocation.getLatitude();
        AppLogger.log("onLocationChanged: 定位经纬度  " + locationLat);
        double locationLng = aMapLocation.getLongitude();
        AppLogger.log("onLocationChanged: 定位经纬度  " + locationLng);
        locationLatLng = new LatLng(locationLat, locationLng);
        lastLoadLatLng = new LatLng(locationLat, locationLng);
        // currentZoom is set before the animation because requestIndexMap picks the map type from
        // it; 10 falls in (9, 12], which gives DISTRICT.
        float zoom = currentZoom = cityZoom;
        cameraIdle = false;
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, zoom), 500, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                AppLogger.log("onFinish: 刷新");
                cameraIdle = true;
                requestIndexMap(lastLoadLatLng.latitude, lastLoadLatLng.longitude);
            }

            // A cancelled animation skips the request but still clears firstLoad, so later camera
            // moves can load data.
            @Override
            public void onCancel() {
                AppLogger.log("onCancel: 刷新");
                cameraIdle = true;
                firstLoad = false;
            }
        });
    }

    /**
     * Without a fix no request is made, so firstLoad is cleared to let camera moves load data
     * instead.
     */
    @Override
    public void onLocationError() {
        hideLoading();
        if (firstLoad) {
            firstLoad = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.log("onResume: ");
        resumed = true;
    }

    /*请求指定区域的数据*/
    private void requestIndexMap(Double zoomLat, Double zoomLng) {
        // The coordinates only set lastDistrictLatLng. The request covers the whole visible
        // region, at a level chosen from currentZoom: (4, 6.5] PROVINCIAL, (6.5, 9] MUNICIPAL, (9,
        // 12] DISTRICT and above 12 STREET. At 4 or below nothing is sent.
        AppLogger.log("getIndexMap:获取数据回调 http "+currentZoom);
        String mapType = null;
        if (provinceZoom < currentZoom && currentZoom <= municipalZoom) {
            /*省图*/
            mapType = "PROVINCIAL";
        }   else if (municipalZoom < currentZoom && currentZoom <= districtZoom) {
            mapType = "MUNICIPAL";
        } else if (districtZoom < currentZoom && currentZoom <= streetZoom) {
            lastDistrictLatLng = new LatLng(zoomLat, zoomLng);
            mapType = "DISTRICT";
        } else if (streetZoom < currentZoom) {
            mapType = "STREET";
        } else {
            return;
        }


        // The visible region is saved as the request region, which the camera listener later uses
        // to tell whether the target has left the loaded area.
        updateRequestRegion();
        LocationDTO farLeftPoint = new LocationDTO();
        farLeftPoint.setLat(requestFarLeft.latitude);
        farLeftPoint.setLng(requestFarLeft.longitude);
        LocationDTO nearRightPoint = new LocationDTO();
        nearRightPoint.setLat(requestNearRight.latitude);
        nearRightPoint.setLng(requestNearRight.longitude);
        AppLogger.log("getIndexMap: " + pointType);
        AppLogger.log("getIndexMap: " + requestFarLeft.latitude);
        AppLogger.log("getIndexMap: " + requestFarLeft.longitude);
        AppLogger.log("getIndexMap: " + requestNearRight.latitude);
        AppLogger.log("getIndexMap: " + requestNearRight.longitude);
        AppLogger.log("getIndexMap: " + mapType);
        // The presenter answers through onIndexMapReturned.
        executer.loadIndexMap(pointType, farLeftPoint, nearRightPoint, mapType);
    }
    /**
     * The drawing mode follows currentZoom when the response arrives, not the level named in the
     * request.
     */
    @Override
    public void onIndexMapReturned(boolean success, String msg, IndexMapV3Response data) {
        AppLogger.log("returnIndexMap: " + data);
        hideLoading();
        if (success) {
            if (firstLoad) {
                firstLoad = false;
            }
            // Kept so that drifts in the district band can be redrawn without a new request.
            indexMapResponse = data;
            // All marker work runs on the UI thread.
            CarWashAggregationPointActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 当请求回来的是城市图时
                if (currentZoom <= districtZoom) {
                    // At district zoom or below, clusters are drawn at the positions the server
                    // sent, after every existing overlay is cleared.
                    if(indexMapResponse!=null && indexMapResponse.getApList()!=null){
                        aMap.clear();
                        List<MapApV3DTO> datas = indexMapResponse.getApList();
                        for (int i = 0; i < datas.size(); i++) {
                            MapApV3DTO aPlusBean = datas.get(i);
                            LatLng latLng = new LatLng(aPlusBean.getLat(), aPlusBean.getLng());
                            final MarkerOptions markerOption = new MarkerOptions();
                            markerOption.visible(true);
                            markerOption.title("i==" + i);
                            markerOption.position(latLng);
                            addApMarker(markerOption, aPlusBean, i);
                        }
                        if (firstLoad) {
                            firstLoad = false;
                        }
                    }

                } else if (districtZoom < currentZoom && currentZoom <= streetZoom) {
                    // 区域聚合态，只展示点聚合数据
                    prevFarLeft = requestFarLeft;
                    // In the district band the request region becomes the filter region for
                    // showApMarkers, which may move off-screen clusters toward their visible
                    // children.
                    prevNearRight = requestNearRight;
                    showApMarkers(indexMapResponse);

                } else {
                    // At street zoom each point is drawn on its own with the scale-in animation;
                    // the third argument reaches addPointMarkerView as showAnim.
                    aMap.clear();
                    List<NearListItemDTO> datas = indexMapResponse.getPointList();
                    if (datas != null && datas.size()>0) {
                        for (NearListItemDTO nearListItemDTO : datas) {
                            addPointMarker(nearListItemDTO, 0, true,false);
                        }
                    }
                    if (firstLoad) {
                        firstLoad = false;
                    }
                }
                }
            });
        } else {
            // On failure the message is shown and firstLoad is cleared, so later camera moves can
            // try again.
            if (firstLoad) {
                firstLoad = false;
            }
            T.show(msg);
        }
    }

    /**
     * Marks the camera as busy for the 500 ms animation so onCameraChangeFinish skips reload
     * logic. cameraIdle returns to true on finish or cancel, so the next camera event decides what
     * to load.
     */
    private void animateCameraTo(LatLng target, float targetZoom) {
        cameraIdle = false;
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, targetZoom), 500, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                cameraIdle = true;
            }

            @Override
            public void onCancel() {
                cameraIdle = true;
            }
        });
    }

    /**
     * Shows a cancellable progress dialog and asks for a new fix; onLocationChanged then recenters
     * and reloads.
     */
    private void relocate() {
        showLoading("正在刷新定位", new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog dialog) {
                hideLoading();
            }
        }, true);
        locationManger.requestLocation(this);
    }

    /**
     * Reloads the current view without moving the camera; the center from getMapCenter only sets
     * lastDistrictLatLng.
     */
    private void refreshIndexMap() {
        showLoading("正在请求周围数据", new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog dialog) {
                hideLoading();
            }
        });
        LatLng latLng = getMapCenter();
        requestIndexMap(latLng.latitude, latLng.longitude);
    }

    /**
     * Called just before each request, so the stored region matches what was on screen when the
     * data was asked for.
     */
    private void updateRequestRegion() {
        Projection projection = aMap.getProjection();
        VisibleRegion visibleRegion = projection.getVisibleRegion();
        requestFarLeft = visibleRegion.farLeft;
        requestNearRight = visibleRegion.nearRight;
    }

    /**
     * 添加点位Marker
     */
    @Deprecated
    private void addPointMarker(final NearListItemDTO item, @IntRange(from = 0) final int zIndex, boolean showPrice, boolean isSelectedMarker) {
        // Items without a location are skipped. The background, icon and z-index come from
        // getItemMarkerBackgroundAndIcon, chosen by whether the item matches selectedGeneralId.
        LocationDTO location = item.getLocation();
        if (location == null) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatSafe(), location.getLngSafe());
        final MarkerOptions markerOption = new MarkerOptions();
        markerOption.visible(true);
        markerOption.draggable(false);
        markerOption.position(latLng);
        //自定义的view
        String iconUrl = "";
        IndexStaticDataResponse staticDataBean = AppContext.self().getStaticDataBean();
        Map<String, Object> markerInfo = item.getItemMarkerBackgroundAndIcon(selectedGeneralId == item.getGeneralIdSafe(), staticDataBean == null ? null : staticDataBean.getListMarkType());
        iconUrl = (String) markerInfo.get("iconUrl");
        // Any zIndex other than Integer.MAX_VALUE is replaced by the marker-info value. For
        // example, 0 and 5 both give the marker-info z-index, while Integer.MAX_VALUE is kept.
        final int finalZIndex = zIndex != Integer.MAX_VALUE ? (Integer) markerInfo.get("zIndex") : zIndex;
        // With an icon URL, the marker is added only after Glide finishes, whether or not the load
        // succeeds, so it appears later than markers without a URL. A failed load falls back to
        // the resource icon.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(mContext).load(iconUrl).into(new SimpleTarget<GlideDrawable>(){

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    addPointMarkerView(finalZIndex, markerInfo, item, selectedGeneralId == item.getGeneralIdSafe(), markerOption, showPrice, null,isSelectedMarker);
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation){
                    addPointMarkerView(finalZIndex, markerInfo, item, selectedGeneralId == item.getGeneralIdSafe(), markerOption, showPrice, resource,isSelectedMarker);
                }
            });
        } else {
            addPointMarkerView(finalZIndex, markerInfo, item, selectedGeneralId == item.getGeneralIdSafe(), markerOption, showPrice, null,isSelectedMarker);
        }
    }
    /**
     * Renders the marker layout into a bitmap and adds it to the map. The colours are fixed at
     * this point, so changing the selection means removing the marker and adding it again.
     */
    private void addPointMarkerView(int finalZIndex, Map<String, Object> markerInfo, NearListItemDTO item, boolean isSelectedNearbyItem, MarkerOptions markerOption, boolean showAnim, Drawable iconDrawable,boolean isSelectedMarker) {
        //自定义的view
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.activity_nearby_marker_item, null);
        View bgContainer = view.findViewById(R.id.item_bg_container);
        ImageView logoIv = (ImageView) view.findViewById(R.id.item_logo_iv);
        TextView titleTv = (TextView) view.findViewById(R.id.item_title_tv);
        View priceContainer = view.findViewById(R.id.item_price_container);
        TextView priceTp = (TextView) view.findViewById(R.id.item_price_prefix_tv);
        TextView priceTv = (TextView) view.findViewById(R.id.item_price_tv);
        TextView priceSt = (TextView) view.findViewById(R.id.item_price_suffix_tv);

        // The marker-info map must hold Integer values for backgroundResId and, when no drawable
        // is passed, for iconResId; unboxing a missing entry throws.
        bgContainer.setBackgroundResource((Integer) markerInfo.get("backgroundResId"));
        if (iconDrawable != null) {
            logoIv.setImageDrawable(iconDrawable);
        } else {
            logoIv.setImageResource((Integer) markerInfo.get("iconResId"));
        }

        titleTv.setText(item.getTitle());

        if (isSelectedNearbyItem) {
            titleTv.setTextColor(Color.WHITE);
            priceTv.setTextColor(Color.WHITE);
            priceTp.setTextColor(Color.WHITE);
            priceSt.setTextColor(Color.WHITE);
        } else {
            titleTv.setTextColor(Color.parseColor("#333333"));
            priceTv.setTextColor(Color.parseColor("#F8B238"));
            priceTp.setTextColor(Color.parseColor("#F8B238"));
            priceSt.setTextColor(Color.parseColor("#F8B238"));
        }
        /*获取价格0.0代表没开启价格，就隐藏*/
        if(item.getPriceSafe()!=0.0){
            priceContainer.setVisibility(View.VISIBLE);
        }else{
            priceContainer.setVisibility(View.GONE);
        }
        priceTv.setText(item.getShowingPrice());
        // fromView takes a snapshot of the view, so later changes to the view do not reach the
        // marker.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        markerOption.icon(bitmapDescriptor);
        Marker marker = aMap.addMarker(markerOption);
        marker.setZIndex(finalZIndex);
        // 设置Marker点的偏移；
        float width =0F;
        float height = bitmapDescriptor.getHeight();
        // Anchor x of 0 pins the left edge. Anchor y of (height - 10) / height puts the map point
        // 10 px above the bottom, for example 90 / 100 = 0.9 for a 100 px icon.
        marker.setAnchor(width, (height - 10) / height);
        // The item is attached so the click listener can recognise point markers and get their
        // data back.
        marker.setObject(item);
        if (showAnim) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
            scaleAnimation.setDuration(300);
            Interpolator interpolator = new OvershootInterpolator();
            scaleAnimation.setInterpolator(interpolator);
            marker.setAnimation(scaleAnimation);
            marker.startAnimation();
        }
        // Only the selected marker is tracked. This runs after any icon load, so selectedMarker is
        // set only once the marker exists on the map.
        if(isSelectedMarker)
            selectedMarker = marker;


    }
    /**
     * Builds a cluster marker showing the name and either the car-wash count, when pointType is
     * XICHE, or the store count. The MapApV3DTO is attached for the click listener.
     */
    private void addApMarker(MarkerOptions markerOption, MapApV3DTO aPlusBean, int indexPosition) {
        //自定义的view
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_new_marker, null);
        View back = view.findViewById(R.id.back);
        TextView name = (TextView) view.findViewById(R.id.city_name);
        TextView number = (TextView) view.findViewById(R.id.number);
        name.setText(aPlusBean.getName());
        if(pointType.equals("XICHE")){
            MapTextUtil.showCarWashIcon(aPlusBean.getCarWasherNumSafe()+"", number);
        }else{
            MapTextUtil.showStoreIcon(aPlusBean.getStoreNumSafe()+"", number);
        }



        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        // Anchor x works out to 8 / width, for example 0.05 for a 160 px bitmap; anchor y is
        // (height - 14) / height, for example 0.86 for 100 px.
        float width = 32 * 0.5f / bitmapDescriptor.getWidth() / 2;
        float height = bitmapDescriptor.getHeight();

        markerOption.icon(bitmapDescriptor);
        markerOption.draggable(false);
        Marker marker = aMap.addMarker(markerOption);
        marker.setAnchor(width, (height - 14) / height);
        marker.setObject(aPlusBean);

        //添加Marker时的动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        // Each cluster marker scales in from zero over 300 ms with an overshoot.
        scaleAnimation.setDuration(300);
        Interpolator interpolator = new OvershootInterpolator();
        scaleAnimation.setInterpolator(interpolator);
        marker.setAnimation(scaleAnimation);
        marker.startAnimation();

    }


    /**
     * Bubble sort that swaps a pair when the earlier distance is smaller, leaving the list
     * farthest first; 120, 800, 450 becomes 800, 450, 120. Lists of size 0 or 1 are left
     * unchanged.
     */
    public void sortByDistance(List<OrderBean> datalist) {
        for (int i = 0; i < datalist.size() - 1; i++) {
            for (int j = 1; j < datalist.size() - i; j++) {
                if (datalist.get(j - 1).getDistense().compareTo(datalist.get(j).getDistense()) < 0) {
                    OrderBean orderBean = datalist.get(j - 1);
                    datalist.set((j - 1), datalist.get(j));
                    datalist.set(j, orderBean);
                }
            }
        }
    }

    /**
     * Takes the midpoint of the view's width and height, offset by its x and y position, and
     * converts that screen point to a map coordinate with the projection; a 1080 by 1920 view at
     * 0,0 gives the point 540, 960.
     */
    public LatLng getMapCenter() {
        int l = mapView.getLeft();
        int t = mapView.getTop();
        int r = mapView.getRight();
        int b = mapView.getBottom();
        int mapCenterX = (int) (mapView.getX() + ((r - l) / 2));
        int mapCenterY = (int) (mapView.getY() + ((b - t) / 2));
        Projection projection = aMap.getProjection();
        LatLng centerScreenLatlng = projection.fromScreenLocation(new Point(mapCenterX, mapCenterY));
        return centerScreenLatlng;
    }

    /**
     * Stores the current visible region as the filter region for the next showApMarkers call.
     */
    private void saveVisibleRegion() {
        Projection projection = aMap.getProjection();
        VisibleRegion visibleRegion = projection.getVisibleRegion();
        prevNearRight = visibleRegion.nearRight;
        prevFarLeft = visibleRegion.farLeft;
    }
    /**
     * Works on copies of the clusters and their child locations, so recentering never changes the
     * cached response that later redraws use again.
     */
    private void showApMarkers(IndexMapV3Response indexMapResponse) {
        if(indexMapResponse!=null && indexMapResponse.getApList()!=null){
            aMap.clear();
            List<MapApV3DTO> mapApItemDTOS = indexMapResponse.getApList();
            /*首先根据查询回来的数据取到，整体数据*/
            List<MapApV3DTO> newMapApItemDTOS = new ArrayList<>();
            for (int mapApItemDTOSIndex = 0; mapApItemDTOSIndex < mapApItemDTOS.size(); mapApItemDTOSIndex++) {
                MapApV3DTO mapApItemDTO = new MapApV3DTO();
                MapApV3DTO tempDTO = mapApItemDTOS.get(mapApItemDTOSIndex);
                mapApItemDTO.setLng(tempDTO.getLng());
                mapApItemDTO.setLat(tempDTO.getLat());
                mapApItemDTO.setName(tempDTO.getName());
                mapApItemDTO.setCarWasherNum(tempDTO.getCarWasherNum());
                mapApItemDTO.setStoreNum(tempDTO.getStoreNum());
                mapApItemDTO.setWaterNum(tempDTO.getWaterNum());
                List<LocationDTO> objects = tempDTO.getNextList();
                List<LocationDTO> objects1 = new ArrayList<>();
                for (int objectIndex = 0; objectIndex < objects.size(); objectIndex++) {
                    LocationDTO object1 = new LocationDTO();
                    object1.setLat(objects.get(objectIndex).getLat());
                    object1.setLng(objects.get(objectIndex).getLng());
                    objects1.add(object1);
                }
                mapApItemDTO.setNextList(objects1);
                newMapApItemDTOS.add(mapApItemDTO);
            }
            List<MapApV3DTO> mapApItemDTOList = new ArrayList<>();

            /*根据查询回来的数据新增的遮罩进行过滤*/
            for (int newMapApItemDTOSIndex = 0; newMapApItemDTOSIndex < newMapApItemDTOS.size(); newMapApItemDTOSIndex++) {
                // A cluster is chosen for recentering only if its own position lies outside the
                // filter region, using the same corner tests as the camera listener.
                MapApV3DTO mapApItemDTO = newMapApItemDTOS.get(newMapApItemDTOSIndex);
                if (prevFarLeft.longitude > mapApItemDTO.getLng() || mapApItemDTO.getLat() > prevFarLeft.latitude
                        || mapApItemDTO.getLng() > prevNearRight.longitude || prevNearRight.latitude > mapApItemDTO.getLat()) {
                    mapApItemDTOList.add(mapApItemDTO);
                }
            } /*计算过滤后列表里面的点的重心*/
            // For each off-screen cluster, only child locations strictly inside the region count,
            // and the cluster moves to their center. For example, a cluster east of the view with
            // two children inside it moves to the midpoint of those two.
            for (int mapApItemDTOListIndex = 0; mapApItemDTOListIndex < mapApItemDTOList.size(); mapApItemDTOListIndex++) {
                /*取到下级城市的列表的过滤有用点*/
                List<LocationDTO> objectsLocation = mapApItemDTOList.get(mapApItemDTOListIndex).getNextList();
                List<Integer> indexList = new ArrayList<>();
                for (int objectsLocationIndex = 0; objectsLocationIndex < objectsLocation.size(); objectsLocationIndex++) {
                    LocationDTO objectLocaltion = objectsLocation.get(objectsLocationIndex);
                    if (prevFarLeft.longitude < objectLocaltion.getLng() && objectLocaltion.getLat() < prevFarLeft.latitude
                            && objectLocaltion.getLng() < prevNearRight.longitude && prevNearRight.latitude < objectLocaltion.getLat()) {
                        indexList.add(objectsLocationIndex);
                    }
                }
                /*列表为0时代表数据全部为无效数据，重心不用重新规划*/
                if (indexList.size() == 0) {
                    // With no visible child, the cluster keeps the position the server sent.
                    continue;
                }

                List<GeoCoordinate> geoCoordinateList = new ArrayList<>();
                /*取到有效数据，计算重心*/
                for (int indexListIndex = 0; indexListIndex < indexList.size(); indexListIndex++) {
                    LocationDTO locationDTO = objectsLocation.get(indexList.get(indexListIndex));
                    GeoCoordinate geoCoordinate = new GeoCoordinate();
                    geoCoordinate.setLatitude(locationDTO.getLat());
                    geoCoordinate.setLongitude(locationDTO.getLng());
                    geoCoordinateList.add(geoCoordinate);
                }
                GeoCoordinate centerGeoCoordinate = GetCenterPointFromListOfCoordinates.getCenterPoint(geoCoordinateList);

                AppLogger.log("ComputingDistrictData: " + centerGeoCoordinate.getLatitude());
                AppLogger.log("ComputingDistrictData: " + centerGeoCoordinate.getLongitude());
                mapApItemDTOList.get(mapApItemDTOListIndex).setLat(centerGeoCoordinate.getLatitude());
                mapApItemDTOList.get(mapApItemDTOListIndex).setLng(centerGeoCoordinate.getLongitude());

            }

            // The whole copied list is drawn. Recentered clusters appear at their new positions
            // because mapApItemDTOList holds the same objects.
            for (int i = 0; i < newMapApItemDTOS.size(); i++) {
                MapApV3DTO aPlusBean = newMapApItemDTOS.get(i);
                LatLng latLng = new LatLng(aPlusBean.getLat(), aPlusBean.getLng());
                final MarkerOptions markerOption = new MarkerOptions();
                markerOption.visible(true);
                markerOption.title("i==" + i);
                markerOption.position(latLng);
                 addApMarker(markerOption, aPlusBean, i);
            }
            // Closes the progress dialog and clears firstLoad, including when this runs from the
            // camera listener.
            hideLoading();
            if (firstLoad) {
                firstLoad = false;
            }
        }

    }

    /**
     * 根据多个点的经纬坐标，计算出它们的中心点坐标
     */
    public GeoCoordinate computeCenter(List<LocationDTO> objects) {
        // Converts each coordinate to radians, averages, and converts back, which equals the plain
        // mean in degrees; (30, 120) and (32, 122) give (31, 121).
        double locationLengthD = objects.size();
        double lng = 0;
        double lat = 0;
        for (int objectsIndex = 0; objectsIndex < objects.size(); objectsIndex++) {
            LocationDTO locationDTO = objects.get(objectsIndex);
            lat += locationDTO.getLat() * Math.PI / 180;
            lng += locationDTO.getLng() * Math.PI / 180;
        }
        lng /= locationLengthD;
        lat /= locationLengthD;
        return new GeoCoordinate(lat * 180 / Math.PI, lng * 180 / Math.PI);
    }
    @Override
    public void onClick(View v) {
        // Refresh reloads the current view. The location button sets firstLoad and resumed, so the
        // next fix recenters the camera and camera events wait until its data arrives.
        switch (v.getId()) {
            case R.id.refresh:
                refreshIndexMap();
                break;
            case R.id.location:
                AppLogger.log("onClick: 我在这里");
                firstLoad = true;
                resumed = true;
                relocate();
                break;
        }
    }
}
