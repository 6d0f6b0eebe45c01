/*
 * Shows a store's IoT points as animated markers on an AMap map. onCreate sets up the map view,
 * forwards the saved state to it, and asks StoreIotPresenter for the store's points using the
 * "storeid" extra. The presenter answers through onStoreIotLoaded, where each point becomes a
 * marker. setMarkerIcon picks each marker's icon by point type, and addStoreMarker builds it from
 * an inflated layout. The lifecycle overrides pass each activity event on to the MapView, which
 * needs them to draw and to release its resources.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.cytaza.server.packet.user.dto.v2.StoreIotDTO;
import com.cytaza.server.packet.user.response.v2.store.StoreIotResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.StoreIotCallback;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.StoreIotPresenter;

import java.util.ArrayList;
import java.util.List;

public class CarWashingListActivity extends BaseActivity<StoreIotPresenter> implements StoreIotCallback {
    private MapView mapView;
    private AMap map;
    private UiSettings uiSettings;
    /**
     * Boxed, but filled from getLongExtra, so it holds -1 when the extra is missing.
     */
    private Long storeId;

    @Override
    protected StoreIotPresenter initExecutor() {
        return new StoreIotPresenter(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_carwahinglist;
    }

    /**
     * Only styles the status bar; the back button and map are set up in onCreate after
     * super.onCreate returns.
     */
    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mapView = findViewById(R.id.mapView);
        // MapView must get onCreate with the saved state before getMap is used;
        // onSaveInstanceState below writes the state restored here.
        mapView.onCreate(savedInstanceState);
        // map starts null, so the minimum zoom and gesture limits are applied once, when the map
        // is first obtained.
        if (map == null) {
            map = mapView.getMap();
            map.setMinZoomLevel(3);
            uiSettings = map.getUiSettings();//控制面板
            uiSettings.setRotateGesturesEnabled(false);//关闭地图旋转功能
            uiSettings.setTiltGesturesEnabled(false);// 设置地图倾斜时手势是否可用
        }
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-50);// 隐藏logo
        Intent intent = getIntent();
        storeId = intent.getLongExtra("storeid", -1);
        // The request is asynchronous; markers appear only once onStoreIotLoaded runs.
        executer.loadStoreIot(storeId);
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
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStoreIotLoaded(boolean success, String msg, StoreIotResponse response) {
        if (success) {
            try {
                List<StoreIotDTO> resList = response.getResList();
                ArrayList<MarkerOptions> options = new ArrayList<>();
                // Each DTO gets its own MarkerOptions with only a position set; addStoreMarker
                // then adds the icon and draggable flag to that same object before it is kept in
                // the list.
                for (int i = 0; i < resList.size(); i++) {
                    StoreIotDTO storeIotDTO = resList.get(i);
                    MarkerOptions markerOption = new MarkerOptions();
                    Double lat = storeIotDTO.getLat();
                    Double lng = storeIotDTO.getLng();
                    // lat and lng are unboxed here, so a point lacking either one throws and ends
                    // the loop inside the try, leaving only the earlier points placed.
                    LatLng latLng = new LatLng(lat, lng);
                    markerOption.position(latLng);
                    addStoreMarker(markerOption, storeIotDTO);
                    options.add(markerOption);
                }
                // The second argument true moves the camera so that all the given markers are in
                // view. addStoreMarker has already placed each marker, so the copies added here
                // are removed again.
                for (Marker copy : map.addMarkers(options, true)) {
                    copy.remove();
                }
            } catch (Exception e) {

            }
        } else {
            showTip(msg);
        }
    }

    /**
     * Builds the icon from item_marker with the type's image and adds the marker to the map. It
     * stores the DTO as the marker's object and plays a 300 ms scale-up from zero with an
     * overshoot.
     */
    private void addStoreMarker(MarkerOptions markerOption, StoreIotDTO storeIotDTO) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_marker, null);
        ImageView imageView = view.findViewById(R.id.image);
        setMarkerIcon(storeIotDTO, imageView);
        markerOption.icon(BitmapDescriptorFactory.fromView(view));
        markerOption.draggable(false);//不可拖动
        Marker marker = map.addMarker(markerOption);
        // Anchor x 0.5 centres the icon horizontally; the y fraction sets how far down the icon
        // the map coordinate sits.
        marker.setAnchor(0.5f, 0.8317757f);//设置锚点;
        marker.setObject(storeIotDTO);
        // Scales both axes from 0 to 1 so the marker grows in from a point.
        final ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1);
        animation.setDuration(300);// 动画持续时间
        animation.setInterpolator(new OvershootInterpolator());// 插值器
        marker.setAnimation(animation);
        marker.startAnimation();
    }

    /**
     * Maps each listed point type to a bitmap, by index, in ClientTempManager's map icon list. A
     * null type, or any type not listed, falls back to the s_n_beauty drawable.
     */
    private void setMarkerIcon(StoreIotDTO storeIotDTO, ImageView imageView) {
        if (storeIotDTO.getPointType() != null) {
            switch (storeIotDTO.getPointType()) {
                case S_N_BEAUTY:
                    imageView.setImageBitmap(ClientTempManager.self().getMapNewIcon().get(17));
                    break;
                case S_F_BEAUTY:
                    imageView.setImageBitmap(ClientTempManager.self().getMapNewIcon().get(18));
                    break;
                case S_N_REPAIR:
                    imageView.setImageBitmap(ClientTempManager.self().getMapNewIcon().get(19));
                    break;
                case S_F_REPAIR:
                    imageView.setImageBitmap(ClientTempManager.self().getMapNewIcon().get(20));
                    break;
                case S_N_GAS:
                    imageView.setImageBitmap(ClientTempManager.self().getMapNewIcon().get(21));
                    break;
                case S_F_GAS:
                    imageView.setImageBitmap(ClientTempManager.self().getMapNewIcon().get(22));
                    break;
                case I_N_WASH:
                    imageView.setImageBitmap(ClientTempManager.self().getMapNewIcon().get(23));
                    break;
                case I_F_WASH:
                    imageView.setImageBitmap(ClientTempManager.self().getMapNewIcon().get(24));
                    break;
                case I_NN_WASH:
                    imageView.setImageBitmap(ClientTempManager.self().getMapNewIcon().get(25));
                    break;
                case I_N_WASH_SELF:
                    imageView.setImageBitmap(ClientTempManager.self().getMapNewIcon().get(26));
                    break;
                case I_F_WASH_SELF:
                    imageView.setImageBitmap(ClientTempManager.self().getMapNewIcon().get(27));
                    break;
                case I_N_DRINK:
                    imageView.setImageBitmap(ClientTempManager.self().getMapNewIcon().get(29));
                    break;
                case S_F_4S:
                    imageView.setImageBitmap(ClientTempManager.self().getMapNewIcon().get(31));
                    break;
                case S_N_4S:
                    imageView.setImageBitmap(ClientTempManager.self().getMapNewIcon().get(30));
                    break;
                default:
                    imageView.setImageResource(R.drawable.s_n_beauty);
                    break;
            }
        } else {
            imageView.setImageResource(R.drawable.s_n_beauty);
        }
    }

}
