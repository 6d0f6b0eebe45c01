/*
 * Shows one shop's position on an AMap map. start() packs the coordinates and address into an
 * Intent, init() reads them back into fields, and onCreate() sets up the map before calling
 * locateShop(). When both coordinates are non-zero, locateShop() places the marker at once.
 * Otherwise it geocodes the address asynchronously and marks the first match. addShopMarker()
 * animates the pin and moves the camera to show both the shop and the user's own location, or only
 * the shop when no fix exists yet. The lifecycle overrides forward each activity event to the
 * MapView.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.ShopLocationExecutor;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：显示店铺位置
 */
public class ShopLocationActivity extends BaseActivity<ShopLocationExecutor> {
    /**
     * Zero doubles as "not supplied"; init() falls back to 0 when the Intent lacks the extra.
     */
    private double latitude = 0d;
    private double longitude = 0d;
    private String address = "";
    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings;
    private static final String TAG = ShopLocationActivity.class.getSimpleName();

    public static void start(Context context, double latitude, double longitude, String address) {
        // The screen is skipped only when both coordinates are zero, but locateShop() geocodes
        // when either one is zero, so latitude 0 with longitude 120 opens the screen and still
        // geocodes the address.
        if (latitude == 0d && longitude == 0d) {
            return;
        }
        Intent intent = new Intent(context, ShopLocationActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        latitude = getIntent().getDoubleExtra("latitude", 0d);
        longitude = getIntent().getDoubleExtra("longitude", 0d);
        // May be null when the extra is absent; locateShop() tests it with TextUtils.isEmpty,
        // which accepts null.
        address = getIntent().getStringExtra("address");
        TextView tv = findViewById(R.id.tv_title);
        tv.setText("店铺位置");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // locateShop() at the end of this method reads the fields that init() fills from the
        // Intent, so they must already be set by then.
        super.onCreate(savedInstanceState);
        mapView = (MapView) findViewById(R.id.mapView);
        mapView = (MapView)findViewById(R.id.mapView);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState);实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        //初始化地图
        if (aMap == null) {
            aMap = mapView.getMap();
            //地图的最小缩放级别为3
            aMap.setMinZoomLevel(3);

            uiSettings = aMap.getUiSettings();//获取UiSettings
            //禁用旋转手势
            uiSettings.setRotateGesturesEnabled(false);
            //禁用倾斜手势
            uiSettings.setTiltGesturesEnabled(false);

            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(5);//定位蓝点模式
            // Alpha 0 makes the accuracy circle's border and fill fully transparent, so only the
            // location dot is drawn.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
            myLocationStyle.interval(2000);//设置定位的时间间隔

            aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

            // With my-location on, aMap.getMyLocation() can later return a fix, which
            // addShopMarker() uses to frame both points.
            aMap.setMyLocationEnabled(true);// 启动显示定位蓝点
        }
        uiSettings.setZoomControlsEnabled(false);//隐藏默认缩放按钮
        uiSettings.setLogoBottomMargin(-50);
        // Called last so the marker lands on a fully configured map.
        locateShop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_shop_location;
    }

    @Override
    protected ShopLocationExecutor initExecutor() {
        // No executor is built; this class never calls one.
        return null;
    }

    /**
     * 展示店铺位置
     **/
    private void locateShop() {
        // Both coordinates must be non-zero to skip geocoding.
        if (latitude != 0d && longitude != 0d) {
            LatLng shopLatLng = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(shopLatLng);
            addShopMarker(markerOptions);
        } else {
            if (!TextUtils.isEmpty(address)) {
                // The geocode path is asynchronous, so the marker appears only when
                // onGeocodeSearched fires, after onCreate has returned.
                GeocodeSearch geocodeSearch = new GeocodeSearch(this);
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                        // Only result code 1000 is acted on; any other code returns with neither a
                        // marker nor a tip.
                        if (rCode == 1000) {
                            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                                    geocodeResult.getGeocodeAddressList().size() > 0) {
                                // Only the first match is used; this local variable hides the
                                // address field inside the callback.
                                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                                double geoLat = address.getLatLonPoint().getLatitude();
                                double geoLng = address.getLatLonPoint().getLongitude();
                                LatLng shopLatLng = new LatLng(geoLat, geoLng);
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(shopLatLng);
                                addShopMarker(markerOptions);
                            } else {
                                showLongTip("位置获取失败");
                            }
                        }

                    }
                });
                //异步
                GeocodeQuery geocodeQuery = new GeocodeQuery(address, "");
                geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
            } else {
                // Reached when the coordinates are missing and there is no address to geocode
                // either.
                showLongTip("位置获取失败");
            }
        }
    }

    /**
     * 在地图上添加店铺标记
     **/
    private void addShopMarker(MarkerOptions markerOptions) {
        // The pin is drawn from an inflated layout through BitmapDescriptorFactory.fromView, so
        // editing item_marker changes how the pin looks.
        View view = LayoutInflater.from(this).inflate(R.layout.item_marker, null);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(R.drawable.s_n_beauty);
        markerOptions.icon(BitmapDescriptorFactory.fromView(view));
        markerOptions.draggable(false);
        final Marker marker = aMap.addMarker(markerOptions);
        // The horizontal 0.5 centres the icon over the point; the vertical fraction picks the
        // height of the icon that sits on the coordinate.
        marker.setAnchor(0.5f, 0.8317757f);
        //增加动画效果
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0, 1);
        animation.setDuration(300);
        animation.setInterpolator(new OvershootInterpolator());
        marker.setAnimation(animation);
        marker.startAnimation();

        // getMyLocation() is null until a location fix exists; in that case the camera centres on
        // the shop alone at zoom level 15.
        if (aMap.getMyLocation() != null) {
            //使店铺标记和当前位置都在视野内
            List<LatLng> latLngs = new ArrayList<>();
            latLngs.add(marker.getOptions().getPosition());
            latLngs.add(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()));
            LatLngBounds bounds = buildBounds(latLngs);
            // 400 is the padding in pixels kept between the bounds and the map's edges.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 400));
        } else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.getPosition(), 15));
        }
    }

    /**
     * 根据坐标点列表生成地图边界
     **/
    private LatLngBounds buildBounds(List<LatLng> latLngList) {
        // Each include() widens the box to cover that point, so for the shop and user positions
        // the result runs from the smaller to the larger latitude and longitude of the two.
        final LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < latLngList.size(); i++) {
            builder.include(latLngList.get(i));
        }
        return builder.build();
    }

}
