/*
 * Shows a map of nearby stores of one type, with a sliding-up panel that holds the selected
 * store's details. The screen reads the selected item from the intent and calls loadNearby, which
 * asks the presenter for nearby stores. The reply reaches onNearListLoaded, which sorts the list
 * on a worker thread and passes it to refreshMap. refreshMap draws the markers and calls
 * requestStoreDetail, whose reply binds the first half of the detail in onStoreFirstHalfLoaded.
 * Opening the panel further calls requestStoreExtras, and onStoreSecondHalfLoaded binds the second
 * half. The shared resumeItem holds the selected store's id, type and location, and requestIds
 * records which store's second half was requested and which loaded. Worker threads check destroyed
 * before touching views and hand UI work back through runOnUiThread or a main-looper Handler.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.StoreCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BasePopupWindowWithIcon;
import com.velnetro.risense.common.bean.ThirdMapBean;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.helper.AMapHelper;
import com.velnetro.risense.common.utils.AppJumpDataUtils;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.ThirdMapsUtils;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.common.weight.slidinguppanel.SlidingUpPanelLayout;
import com.velnetro.risense.presenter.StoreDataPresenter;
import com.velnetro.risense.presenter.adapter.ThirdMapAdapter;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.presenter.event.StoreCollectEvent;
import com.velnetro.risense.repertory.bean.AppJumpData;
import com.velnetro.risense.repertory.bean.BottomOption;
import com.velnetro.risense.repertory.bean.Coupon;
import com.velnetro.risense.repertory.bean.FuelTypeCard;
import com.velnetro.risense.repertory.bean.IndexHomeBannerItemDTO;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.NearListItemDTO;
import com.velnetro.risense.repertory.bean.OptionBean;
import com.velnetro.risense.repertory.bean.RealTimeOrder;
import com.velnetro.risense.repertory.bean.ShareBean;
import com.velnetro.risense.repertory.bean.TopBean;
import com.velnetro.risense.repertory.bean.WashScheme;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.bean.response.NearListResponse;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailFirstHalfResponse;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailSecondHalfResponse;
import com.velnetro.risense.view.ShopResumeDragViewWidget;
import com.velnetro.risense.view.ShopResumeWidgetAdvertisement;
import com.velnetro.risense.view.ShopResumeWidgetCoupon;
import com.velnetro.risense.view.ShopResumeWidgetDetail;
import com.velnetro.risense.view.ShopResumeWidgetImpression;
import com.velnetro.risense.view.ShopResumeWidgetNavigation;
import com.velnetro.risense.view.ShopResumeWidgetOrder;
import com.velnetro.risense.view.ShopResumeWidgetPlan;
import com.velnetro.risense.view.ShopResumeWidgetPrice;
import com.velnetro.risense.view.WidgetErrorPage;
import com.velnetro.risense.view.WidgetMapButtons;

import app.frame.util.WindowAlphaUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LocationListener so it receives location fixes and permission results. Implements
 * StoreCallback so the presenter's list, detail, favourite, coupon and status replies arrive here.
 */
public class ActivityShopResume extends BaseActivity<StoreDataPresenter> implements LocationManager.LocationListener, StoreCallback {


    private SlidingUpPanelLayout slidingPanel;
    private TextureMapView mapView;
    private ShopResumeDragViewWidget dragViewWidget;
    private View toolbarContainer;
    private Toolbar toolbar;
    private View toolbarBg;
    private ImageView backImage;
    private ImageView moreImage;
    private WidgetMapButtons mapButtons;
    private View mapCenterView;
    private LocationManager locationManager;
    /**
     * Set to false only when the location-permission dialog is dismissed. onResume then sets it
     * back to true and replays loadNearby with the saved arguments, which covers returning from
     * the settings screen.
     */
    private boolean needLocationCheck = true;
    /**
     * Arguments of the most recent loadNearby call. They are replayed after a permission grant or
     * a resume.
     */
    private LocationDTO lastLocation;
    private boolean reloadNearby;
    private ShopResumeWidgetNavigation navigationWidget;
    private WidgetErrorPage errorPage;
    /**
     * Final and changed in place. It is the single source of the selected store's id, type, title
     * and location. A generalId of 0 means nothing is selected, and refreshMap then picks the
     * store nearest the current fix.
     */
    private final NearListItemDTO resumeItem = new NearListItemDTO();
    /**
     * Stays true until the first successful first-half load, which auto-anchors the panel once.
     */
    private boolean firstLoad = true;
    /**
     * True from the moment the automatic anchor is scheduled until the panel reaches ANCHORED or
     * EXPANDED. While it is true, neither the first-half handler nor a DRAGGING transition
     * requests the extras.
     */
    private boolean autoAnchored = false;
    /**
     * The last bound first-half response. A marker tap resets it to null, and the more-menu shows
     * nothing until a new one arrives.
     */
    private StoreGeneralDetailFirstHalfResponse storeDetail = null;
    /**
     * Remembered while the user logs in. onActivityResult replays the jump under request code 1
     * and the option under request code 2.
     */
    private AppJumpData pendingJump = null;
    private BottomOption pendingOption = null;
    /**
     * first is the store id whose second half was last requested; second is the id whose second
     * half loaded successfully. Example: with store 42 selected, requestStoreExtras sets (42,0), a
     * successful reply sets (42,42), and hasStoreChanged then returns false, so the extras are not
     * fetched again.
     */
    private Pair<Long, Long> requestIds = Pair.create(0L, 0L);
    /**
     * True only while the panel rests at ANCHORED. A drag that starts from that state fetches the
     * extras.
     */
    private boolean anchoredState = false;


    @Override
    protected void init() {

    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        // Layout holding the map, the sliding panel, the toolbar, the bottom navigation and the
        // error page.
        return R.layout.activity_shop_resume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared so that worker threads from this instance may touch the views.
        destroyed = false;
        //获取传递参数
        if (getIntent() != null && getIntent().hasExtra("selectedItem")) {
            String data = getIntent().getStringExtra("selectedItem");
            NearListItemDTO item = NearListItemDTO.parseJsonString(data);
            resumeItem.setType(item.getType());
            resumeItem.setLocation(item.getLocation());
            resumeItem.setGeneralId(item.getGeneralIdSafe());

        }

        // Without a type no store list can be queried, so the screen shows a toast and closes. The
        // return skips all view setup, which is why onDestroy null-checks its fields.
        if (TextUtils.isEmpty(resumeItem.getType())) {
            T.show("参数错误！");
            finish();
            return;
        }
        // Display title for the store type, shown by the drag widget's detail header.
        String type = resumeItem.getTypeChineseTitle();

        //处理statusbar
        StatusBarCompat.translucentStatusBar(this, true);
        // The status bar is made translucent, so padding and margins are added to keep the panel,
        // toolbar and error page below it.
        StatusBarCompat.setBarPaddingTop(this, findViewById(R.id.resume_sliding_layout_padding_view_content));
        StatusBarCompat.setBarPaddingTop(this, findViewById(R.id.resume_sliding_layout));
        StatusBarCompat.setBarMarginTop(this, findViewById(R.id.resume_toolbar_pinned));
        StatusBarCompat.setDarkIconMode(this);

        //初始化位置服务
        locationManager = LocationManager.self();
        // Registered here and removed in onDestroy, so location callbacks stop once the screen is
        // gone.
        locationManager.addLocationListener(this);

        slidingPanel = findViewById(R.id.resume_sliding_layout);
        mapView = findViewById(R.id.resume_mapView);
        mapCenterView = findViewById(R.id.resume_map_center_iv);

        //绑定主UI部分
        dragViewWidget = findViewById(R.id.resume_dragView);
        dragViewWidget.setDetailInfo(type, resumeItem.getType());

        toolbarContainer = findViewById(R.id.resume_toolbar_pinned_container);
        toolbar = findViewById(R.id.resume_toolbar_pinned);
        toolbarBg = findViewById(R.id.resume_toolbar_bg);

        backImage = findViewById(R.id.resume_back_iv);
        moreImage = findViewById(R.id.resume_more_iv);
        // For these two types the more-menu is hidden, and onStoreHeaderClick also ignores header
        // taps.
        if (resumeItem.getType().equals("JIAYOU_CHEZHUBANG") || resumeItem.getType().equals("JIAYOU_SDHS")) {
            moreImage.setVisibility(View.GONE);
        }

        navigationWidget = findViewById(R.id.resume_bottom_navigation);


        //处理浮动按钮控件
        mapButtons = findViewById(R.id.map_float_buttons);
        mapButtons.setButtonsVisible(true, true, false);
        mapButtons.setOnWidgetEventCallback(new WidgetMapButtons.MapButtonsCallback() {
            @Override
            public void onRestore() {
                // Clearing the location and id makes loadNearby search around the current fix and
                // makes refreshMap select the nearest store again.
                resumeItem.setLocation(null);
                resumeItem.setGeneralId(0L);
                if (currentLatLng != null) {
                    // withBrowse is true, so the camera-finish callback of this move does not
                    // start another search.
                    moveCamera(currentLatLng, true, true, false);
                }
                loadNearby(null, false);
            }

            @Override
            public void onScale() {
                // Opens the aggregation screen for the same store type.
                CarWashAggregationPointActivity.start(mContext, resumeItem.getType());
            }

            @Override
            public void onRefresh() {
                //刷新按钮
                LatLng latLng = getMapCenter();
                LocationDTO location = new LocationDTO();
                location.setLat(latLng.latitude);
                location.setLng(latLng.longitude);
                loadNearby(location, true);
            }
        });


        //状态栏部分
        errorPage = findViewById(R.id.widget_error_page);
        StatusBarCompat.setBarMarginTop(this, errorPage.getToolbarFullScreenPaddingView());
        errorPage.setToolbarTitle(true, "场景详情");
        errorPage.setOnWidgetEventCallback(new WidgetErrorPage.ErrorPageCallback() {
            @Override
            public void onBackClicked() {
                finish();
            }
        });

        //处理第一部分显示设置
        dragViewWidget.setEventCallbackDetail(new ShopResumeWidgetDetail.OnWidgetEventCallback() {
            @Override
            public void onLayoutReady() {
                // The anchor height follows the measured height of the detail section, so the
                // anchored panel shows exactly that section. The value 400 set below is used until
                // this runs.
                int height = dragViewWidget.getDetailContainerHeight();
                slidingPanel.setAnchorHeight(height);
            }

            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                // Forwards the child's request to keep its own gesture to the panel, so inner
                // scrolling content does not drag the panel. The plan, coupon and advertisement
                // callbacks below forward it the same way.
                if (disallow) {
                    slidingPanel.setChildScrolling(true);
                } else {
                    slidingPanel.setChildScrolling(false);
                }
            }

            @Override
            public boolean isJoinDialogSuppressed() {
                // Returning false never suppresses the join dialog on this screen.
                return false;
            }


            @Override
            public void onRetryRequested() {
                // Retry from the detail widget re-requests the first half for the current
                // selection.
                requestStoreDetail();
            }

            @Override
            public void onDirectJoinRequested(long storeId) {
                // Joining needs a logged-in user; otherwise the login screen opens and nothing is
                // sent.
                if (AppContext.self().isLogged()) {
                    // Only the store id is passed; every other field is null.
                    executer.updateStoreInfo(storeId, null, null, null, null, null, null);
                } else {
                    LoginActivity.start(mContext);
                }
            }

            @Override
            public void onStoreHeaderClick(long storeId) {
                // Header taps do nothing for the two types whose more-menu is hidden.
                if (resumeItem.getType().equals("JIAYOU_CHEZHUBANG")) {
                    return;
                }
                if (resumeItem.getType().equals("JIAYOU_SDHS")) {
                    return;
                }
                StoreNewActivity.start(mContext, storeId);
            }

            @Override
            public void onBannerClick(List<String> imageUrls, int position) {
                // Opens the image viewer on all banner images, starting at the tapped position.
                ActivityImageReview.launch(mContext, imageUrls, position, "网点详情");
            }

            @Override
            public void onVipRechargeClick(long storeId) {
                CarWasherRechargeActivity.start(ActivityShopResume.this, storeId);
            }

            @Override
            public void onVipJoinClick() {
                LoginActivity.start(mContext);
            }
        });

        dragViewWidget.setEventCallbackPrice(new ShopResumeWidgetPrice.PriceSelectionInterceptor() {
            @Override
            public boolean shouldInterceptSelect(List<FuelTypeCard> allItems, String selectedId) {
                return false;
            }
        });

        dragViewWidget.setEventCallbackPlan(new ShopResumeWidgetPlan.PlanEventCallback() {
            @Override
            public void onSchemeClick(WashScheme scheme) {

            }

            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                if (disallow) {
                    slidingPanel.setChildScrolling(true);
                } else {
                    slidingPanel.setChildScrolling(false);
                }
            }
        });

        dragViewWidget.setEventCallbackCoupon(new ShopResumeWidgetCoupon.CouponEventCallback() {
            @Override
            public void onCouponClick(Coupon coupon) {

            }

            @Override
            public void onCouponReceive(Coupon coupon) {
                // Receiving a coupon needs login; onIdResult handles coupon results and marks a
                // coupon as taken by id.
                if (AppContext.self().isLogged()) {
                    executer.deleteStoreItem(coupon.getCouponIdSafe());
                } else {
                    LoginActivity.start(mContext);
                }
            }

            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                if (disallow) {
                    slidingPanel.setChildScrolling(true);
                } else {
                    slidingPanel.setChildScrolling(false);
                }
            }
        });

        dragViewWidget.setEventCallbackAdvertisement(new ShopResumeWidgetAdvertisement.AdvertisementEventCallback() {
            @Override
            public void onBannerClick(IndexHomeBannerItemDTO item) {
                // Banners without jump data are not clickable in effect.
                if (item.getJumpData() != null) {
                    AppJumpDataUtils.jumpToActivity((Activity) mContext, item.getJumpData());
                }
            }

            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                if (disallow) {
                    slidingPanel.setChildScrolling(true);
                } else {
                    slidingPanel.setChildScrolling(false);
                }
            }
        });

        dragViewWidget.setEventCallbackImpression(new ShopResumeWidgetImpression.ImpressionCallback() {

        });

        dragViewWidget.setEventCallbackOrder(new ShopResumeWidgetOrder.OrderCallback() {
            @Override
            public void onOrderClick(RealTimeOrder order) {

            }
        });

        //首先全部隐藏
        dragViewWidget.resetStatus();

        //初始化底部控制面板
        slidingPanel.setClipPanel(false);
        slidingPanel.setCoveredFadeColor(Color.parseColor("#ffffff"));
        slidingPanel.setOverlayed(true);
        // Anchor height used until onLayoutReady supplies the detail section's measured height.
        slidingPanel.setAnchorHeight(400);
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {
                // Repositions the floating map buttons against the drag view on every slide step.
                // The last argument is true while the panel is less than 60% open.
                mapButtons.updatePosition(dragViewWidget, false, v < 0.6);
            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState panelState, SlidingUpPanelLayout.PanelState panelState1) {

                // panelState1 is the new state. EXPANDED switches to details mode with a white
                // toolbar and requests the extras when the selected store's second half is not
                // current.
                if (panelState1 == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    dragViewWidget.unlockDragView();
                    navigationWidget.setDetailsMode(true);
                    toolbarContainer.setBackgroundColor(getResources().getColor(R.color.white));
                    toolbarBg.setVisibility(View.VISIBLE);
                    backImage.setImageResource(R.drawable.sreturn);
                    moreImage.setImageResource(R.drawable.swdian);
                    // Reaching any resting open state ends the automatic-anchor window.
                    if (autoAnchored) {
                        autoAnchored = false;
                    }
                    if (hasStoreChanged()) {
                        requestStoreExtras();
                    }
                    anchoredState = false;
                } else if (panelState1 == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    dragViewWidget.lockDragViewAndResetScroll();
                    navigationWidget.setDetailsMode(false);
                    toolbarContainer.setBackgroundResource(R.drawable.bg_gradient_gray_title_bar);
                    toolbarBg.setVisibility(View.GONE);
                    backImage.setImageResource(R.mipmap.ic_round_back_black);
                    moreImage.setImageResource(R.mipmap.ic_round_more_black);
                    anchoredState = false;
                } else if (panelState1 == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    dragViewWidget.lockDragView();
                    if (autoAnchored) {
                        autoAnchored = false;
                    }
                    anchoredState = true;
                    toolbarContainer.setBackgroundResource(R.drawable.bg_gradient_gray_title_bar);
                    toolbarBg.setVisibility(View.GONE);
                    backImage.setImageResource(R.mipmap.ic_round_back_black);
                    moreImage.setImageResource(R.mipmap.ic_round_more_black);
                } else if (panelState1 == SlidingUpPanelLayout.PanelState.HIDDEN) {
                    // HIDDEN locks the drag view in its default way and keeps the map-style
                    // toolbar.
                    dragViewWidget.lockDragViewDefault();
                    toolbarContainer.setBackgroundResource(R.drawable.bg_gradient_gray_title_bar);
                    toolbarBg.setVisibility(View.GONE);
                    backImage.setImageResource(R.mipmap.ic_round_back_black);
                    moreImage.setImageResource(R.mipmap.ic_round_more_black);
                } else if (panelState1 == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    // The scroll position is kept during a drag.
                    dragViewWidget.lockDragViewKeepScroll();
                    toolbarContainer.setBackgroundResource(R.drawable.bg_gradient_gray_title_bar);
                    toolbarBg.setVisibility(View.GONE);
                    backImage.setImageResource(R.mipmap.ic_round_back_black);
                    moreImage.setImageResource(R.mipmap.ic_round_more_black);
                    // The extras are fetched only for a drag that starts from the anchored
                    // position, when no automatic anchor is pending and the second half is stale.
                    // A drag up from collapsed waits for EXPANDED instead.
                    if (!autoAnchored && hasStoreChanged()) {
                        if (anchoredState) {
                            requestStoreExtras();
                        }
                    }
                }
            }
        });
        // Layout changes inside the drag view move its top edge without a slide event, so the
        // buttons are realigned here too.
        dragViewWidget.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mapButtons.updatePosition(dragViewWidget, false, slidingPanel.getSlideOffset() < 0.6);
            }
        });
        // Collapsed with touch disabled until a successful first-half load enables it again. This
        // stops the user from opening an empty panel.
        collapsePanel(true);


        //创建并初始化地图
        mapView.onCreate(savedInstanceState);
        initMap();

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityShopResume.this.showMorePopup(v);
            }
        });

        // Looks up the same view id as before and then attaches the navigation callbacks.
        navigationWidget = findViewById(R.id.resume_bottom_navigation);
        navigationWidget.setOnWidgetEventCallback(new ShopResumeWidgetNavigation.NavigationCallback() {
            @Override
            public boolean canToggleDetail() {
                // The detail toggle is allowed only while the panel accepts touch, that is, not
                // while a detail load is in progress.
                return slidingPanel.isTouchEnabled();
            }

            @Override
            public void onDetailToggled(boolean isDetailMode) {
                if (isDetailMode) {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                } else {
                    collapsePanel(false);
                }
            }

            @Override
            public void onNavigate() {
                openNavigation();
            }

            @Override
            public boolean interceptMenu(List<BottomOption> listPage) {
                return false;
            }

            @Override
            public boolean interceptIotPopup(BottomOption option, String type, List<OptionBean> listOptBean) {
                handleBottomOption(option);
                return false;
            }

            @Override
            public void onJump(AppJumpData jump) {
                if (jump != null) {
                    handleAppJump(jump);
                }
            }
        });

        if (resumeItem.getLocation() != null) {
            // withBrowse and withZoom are both true: the camera animates to zoom 14 on the passed
            // location, and the resulting camera-finish does not start a search.
            moveCamera(new LatLng(resumeItem.getLocation().getLatSafe(), resumeItem.getLocation().getLngSafe()), false, true, true);
        }

        // Initial load. A null location makes loadNearby use the current fix.
        loadNearby(resumeItem.getLocation(), false);

    }


    @Override
    public void onResume() {
        destroyed = false;
        super.onResume();
        mapView.onResume();
        // Runs only after the permission dialog was dismissed. The check is re-armed and the last
        // load is replayed if permission now exists.
        if (!needLocationCheck) {
            needLocationCheck = true;
            if (isHaveLocationPermission()) {
                loadNearby(lastLocation, reloadNearby);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Each instance of this screen has its own flag. onCreate and onResume set it
     * to false and onDestroy sets it to true. Background threads check it before touching the
     * views.
     */
    private boolean destroyed = false;

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Null checks cover the early finish in onCreate, which returns before the map and
        // location manager are assigned.
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (locationManager != null) {
            locationManager.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the error page is showing, back leaves the screen directly.
        if (errorPage.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
            return;
        }
        // An open bottom-navigation popup takes the first back press.
        if (navigationWidget != null && navigationWidget.dismissPopup()) {
            return;
        }
        if (slidingPanel != null && (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                || slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            // An open panel is collapsed first; a second back press then leaves the screen.
            collapsePanel(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        double lat = aMapLocation.getLatitude();
        double lng = aMapLocation.getLongitude();
        currentLatLng = new LatLng(lat, lng);
        // The camera centers on the user only for the first fix, and only when no target location
        // was given.
        if (resumeItem.getLocation() == null && !locationCentered) {
            locationCentered = true;
            moveCamera(currentLatLng, true, true, false);
        }
    }

    @Override
    public void onLocationPermissionGrantResult(boolean granted, boolean confrim) {
        // On grant, the saved load is replayed. On denial with confirm set, a dialog offers the
        // app's settings page.
        if (granted) {
            loadNearby(lastLocation, reloadNearby);
        } else {
            if (confrim) {
                final CustomDialog dialog = new CustomDialog(ActivityShopResume.this);
                dialog.setMessage("该功能需要定位权限，请确保开启");
                dialog.setNegtive("取消");
                dialog.setPositive("去开启");
                dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            // Opens this app's details page under request code 666. If starting it
                            // throws, the general settings screen opens instead, and
                            // onActivityResult reloads either way.
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", ActivityShopResume.this.mContext.getPackageName(), null));
                            startActivityForResult(intent, 666);
                        } catch (Exception e) {
                            e.printStackTrace();
                            intent = new Intent(Settings.ACTION_SETTINGS);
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
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Dismissing the dialog, by either button, makes the next onResume retry
                        // the load.
                        ActivityShopResume.this.needLocationCheck = false;
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void onLocationError() {

    }

    private void loadNearby(LocationDTO location, boolean needRefresh) {
        // The arguments are saved before the permission check so that a later grant or resume can
        // replay this exact call.
        lastLocation = location;
        reloadNearby = needRefresh;
        if (isHaveLocationPermission()) {
            errorPage.setVisibility(View.GONE);
            // Also asks for a fresh fix, which reaches onLocationChanged.
            locationManager.requestLocation(this);
            showLoading("加载中...", null);
            if (location == null) {
                //获取当前位置信息
                location = new LocationDTO();
                // The returned array is ordered longitude first, so index 1 becomes the latitude
                // and index 0 the longitude.
                double[] lnglat = LocationManager.getCurrentLngLat();
                location.setLat(lnglat[1]);
                location.setLng(lnglat[0]);
                executer.loadNearbyStores(resumeItem.getType(), location, needRefresh);
            } else {
                executer.loadNearbyStores(resumeItem.getType(), location, needRefresh);
            }
        } else {
            // Without permission, the error page offers a permission request and the panel is
            // forced to COLLAPSED.
            errorPage.setVisibility(View.VISIBLE);
            errorPage.showNoPermission(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermissionForLocation();
                }
            });

            try {
                if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onNearListLoaded(boolean success, String msg, NearListResponse response, boolean refreshNearly) {
        // Replies that arrive after onDestroy are ignored.
        if (destroyed) return;
        if (success) {
            if (response.getListNearBeans() != null && response.getListNearBeans().size() > 0) {
                //如果拿到数据再设置显示
                errorPage.setVisibility(View.GONE);
                // The loading indicator stays up here; refreshMap hides it after the markers are
                // posted.
                sortNearbyList(response.getListNearBeans(), refreshNearly);
            } else {
                //刷新模式下，出错啥都不干
                if (!refreshNearly) {
                    errorPage.showLoading();
                }
                hideLoading();
            }
        } else {
            if (!TextUtils.isEmpty(msg)) {
                T.show(msg);
            }
            // On failure the optional message is shown as a toast, and the error page's retry
            // reloads from the current position without refresh mode.
            errorPage.showEmptyPage(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadNearby(null, false);
                }
            });
            hideLoading();
        }
    }

    /**
     * Replaced as a whole by the sorter thread rather than edited, and read by refreshMap and
     * addMarkersToMap.
     */
    private List<NearListItemDTO> nearbyList = new ArrayList<NearListItemDTO>();

    private void sortNearbyList(final List<NearListItemDTO> listNearBeans, final boolean reloadNearby) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    if (destroyed) return;
                    if (listNearBeans != null && listNearBeans.size() > 0) {
                        // Sorts a copy, nearest first, by distance to the fix taken once when the
                        // comparator is created. Example: distances 900, 200 and 450 are ordered
                        // 200, 450, 900.
                        List<NearListItemDTO> sortedList = new ArrayList<>(listNearBeans);
                        Collections.sort(sortedList, new Comparator<NearListItemDTO>() {
                            double[] center = LocationManager.getCurrentLngLat();

                            @Override
                            public int compare(NearListItemDTO o1, NearListItemDTO o2) {
                                return o1.getDistanceToMe(center[1], center[0]) - o2.getDistanceToMe(center[1], center[0]);
                            }
                        });
                        nearbyList = sortedList;
                    }
                    if (destroyed) return;
                    // refreshMap runs on this worker thread; it posts its map and view work to the
                    // UI thread.
                    refreshMap(reloadNearby);
                }
            }
        }).start();
    }

    /**
     * Zoom at the last camera finish. An unchanged zoom marks a finish as a pan rather than a
     * pinch.
     */
    private float lastZoom = 0.0f;
    /**
     * When true, the next camera-finish callback is consumed without a search. It is set before
     * programmatic moves.
     */
    private boolean skipCameraCallback = false;
    /**
     * Point of the last map-driven search. A new search starts once the view center moves farther
     * than the threshold from it.
     */
    private LatLng searchCenter = null;
    private IndexStaticDataResponse staticData = null;
    /**
     * Options of the marker drawn as selected. Marker taps compare against it by reference.
     */
    private MarkerOptions selectedMarkerOptions = null;

    private void refreshMap(boolean reloadNearby) {
        //拿到数据显示地图
        try {
            //在地图上显示
            if (reloadNearby) {
                if (nearbyList != null && nearbyList.size() > 0) {
                    boolean hasSelectd = addMarkersToMap();
                    if (destroyed) return;
                    //如果选中内容没有则删除选中内容
                    if (!hasSelectd) {
                        // The selected store left the result, so the id is cleared; the next full
                        // refresh then picks the nearest store.
                        resumeItem.setGeneralId(0L);
                        selectedMarkerOptions = null;
                    }
                } else {//空内容清理地图
                    runOnUiThread(() -> {
                        if (!destroyed) aMap.clear(true);
                    });
                }
            } else {
                //完全刷新地图
                selectedMarkerOptions = null;
                double[] current = LocationManager.getCurrentLngLat();

                // When nothing is selected, the loop keeps the item with the smallest distance.
                // Example: distances 800, 300 and 500 end with the 300 m store in resumeItem.
                if (resumeItem.getGeneralIdSafe() == 0 && nearbyList != null && nearbyList.size() > 0) {
                    int nearest = 0;
                    for (NearListItemDTO _item : nearbyList) {
                        int distance = _item.getDistanceToMe(current[1], current[0]);
                        if (nearest == 0 || distance < nearest) {
                            resumeItem.setTitle(_item.getTitle());
                            resumeItem.setType(_item.getType());
                            resumeItem.setGeneralId(_item.getGeneralIdSafe());
                            resumeItem.setLocation(_item.getLocation());
                            nearest = distance;
                        }
                    }
                }
                if (nearbyList != null && nearbyList.size() > 0) {
                    addMarkersToMap();
                    if (destroyed) return;
                    //移动视角到当前点
                    if (resumeItem.getLocation() != null) {
                        // The animated camera move to the selection must not trigger a new nearby
                        // search when it finishes.
                        skipCameraCallback = true;
                        final LatLng target = new LatLng(resumeItem.getLocation().getLatSafe(), resumeItem.getLocation().getLngSafe());
                        runOnUiThread(() -> {
                            if (!destroyed) aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, 14));
                        });
                    }
                } else {
                    runOnUiThread(() -> {
                        if (!destroyed) aMap.clear(true);
                    });
                }
                if (destroyed) return;
                // Requests the first half for the selected store, or for the nearest store picked
                // above.
                requestStoreDetail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (destroyed) return;
        // The loading indicator is hidden on the UI thread on every path that reaches here, even
        // after an exception above.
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
     * Markers currently on the map. The list is filled on the UI thread and searched from
     * marker-tap handlers.
     */
    private List<Marker> markers = Collections.synchronizedList(new ArrayList<Marker>());
    /**
     * Pairs each marker's options with its store. Marker taps look up the store and the previous
     * selection here.
     */
    private Vector<Pair<MarkerOptions, NearListItemDTO>> markerPairs = new Vector<Pair<MarkerOptions, NearListItemDTO>>();

    private boolean addMarkerForDto(NearListItemDTO dto) {
        List<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
        // A store counts as selected when its id matches resumeItem. That store gets order
        // Integer.MAX_VALUE, and every other store gets 0.
        boolean selected = resumeItem.getGeneralIdSafe() == dto.getGeneralIdSafe();
        int order = selected ? Integer.MAX_VALUE : 0;
        // The options are built on the calling thread; only the addMarker call is posted to the UI
        // thread.
        Pair<MarkerOptions, NearListItemDTO> pair = AMapHelper.generateMarkerOptionsForAmapSync(mContext, dto, order);
        if (pair != null) {
            this.markerPairs.add(pair);
            markerOptions.add(pair.first);
            if (order == Integer.MAX_VALUE) {
                selectedMarkerOptions = pair.first;
            }
            runOnUiThread(() -> {
                Marker marker = aMap.addMarker(markerOptions.get(0));
                markers.add(marker);
            });
        }
        // Reports whether this store became the selected marker.
        return order == Integer.MAX_VALUE;
    }

    private boolean addMarkersToMap() {
        List<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
        // Cleared and refilled on the calling thread, while the map itself is cleared and filled
        // on the UI thread.
        markerPairs.clear();

        boolean selected = false;

        for (NearListItemDTO dto : nearbyList) {
            boolean _selected = resumeItem.getGeneralIdSafe() == dto.getGeneralIdSafe();
            int order = _selected ? Integer.MAX_VALUE : 0;
            if (_selected) selected = true;
            Pair<MarkerOptions, NearListItemDTO> pair = AMapHelper.generateMarkerOptionsForAmapSync(mContext, dto, order);
            if (pair == null) continue;
            this.markerPairs.add(pair);
            markerOptions.add(pair.first);
            if (order == Integer.MAX_VALUE) {
                selectedMarkerOptions = pair.first;
            }
        }

        // The posted block replaces every marker in one go, so the marker list matches the latest
        // options.
        runOnUiThread(() -> {
            if (destroyed) return;
            try {
                aMap.clear(true);
                markers.clear();
                markers.addAll(aMap.addMarkers(markerOptions, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Tells refreshMap whether the selected store is still among the nearby stores.
        return selected;
    }

    private AMap aMap;
    private UiSettings uiSettings;

    private boolean locationCentered = false;
    private LatLng currentLatLng = null;

    private void initMap() {
        // The map is configured only once per screen. The lines after this block run on every
        // call.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setMinZoomLevel(1f);
            uiSettings = aMap.getUiSettings();
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);
            MyLocationStyle myLocationStyle;
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            //不做预览
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
            myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
            aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
            aMap.setMyLocationEnabled(true);
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Tapping the empty map collapses the panel.
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            });
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    try {
                        //判断是否是当前选中
                        if (marker.getOptions() == selectedMarkerOptions) {
                            return true;
                        }
                        // Cleared so the more-menu stays empty until the new store's detail
                        // arrives.
                        storeDetail = null;
                        //根据当前Marker获取DTO
                        NearListItemDTO item = AMapHelper.getDTOByOptions(marker.getOptions(), markerPairs);

                        if (item != null) {
                            // resumeItem is updated before the two markers are rebuilt, so
                            // addMarkerForDto sees the new id. It draws the old store as
                            // unselected and the tapped store as selected.
                            resumeItem.setTitle(item.getTitle());
                            resumeItem.setGeneralId(item.getGeneralIdSafe());
                            resumeItem.setLocation(item.getLocation());
                            resumeItem.setType(item.getType());
                        }

                        //处理上次选中的Marker
                        if (selectedMarkerOptions != null) {
                            Marker lastMarker = AMapHelper.getMarkerByOption(selectedMarkerOptions, markers);
                            if (lastMarker != null) {
                                lastMarker.remove();
                                markers.remove(lastMarker);
                            }
                            //查询上次对应的DTO
                            Pair<MarkerOptions, NearListItemDTO> pair = AMapHelper.removePairByOptions(selectedMarkerOptions, markerPairs);
                            if (pair != null) {
                                NearListItemDTO lastItem = pair.second;
                                addMarkerForDto(lastItem);
                            }
                        }
                        //同时隐藏原Marker，更新MarkerOptions
                        if (item != null) {
                            // The tapped marker is replaced by a selected-style marker for the
                            // same store.
                            AMapHelper.removePairByDTO(item, markerPairs);
                            markers.remove(marker);
                            marker.remove();
                            addMarkerForDto(item);
                        }

                        dragViewWidget.hideAllExceptStatus();

                        //收起底部
                        collapsePanel(false);

                        if (item != null) {
                            dragViewWidget.setSubtitle(item.getTitle());
                        }

                        // Loads the tapped store's first half. Its reply is dropped if another
                        // store is selected by then.
                        requestStoreDetail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true consumes the tap, so the map does not run its own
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
                    // The center pin bounces 25 px up and back, 250 ms each way, after every
                    // camera stop.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -25);
                    translateAnimation.setDuration(250);
                    translateAnimation.setFillBefore(true);
                    translateAnimation.setRepeatMode(Animation.REVERSE);
                    translateAnimation.setRepeatCount(1);
                    mapCenterView.startAnimation(translateAnimation);

                    //检测中心点
                    if (skipCameraCallback) {
                        skipCameraCallback = false;
                    } else {
                        //检测缩放级别
                        float zoomFloat = cameraPosition.zoom;
                        // A zoom change only records the new zoom. Only a stop at the same zoom is
                        // treated as a pan that may start a search.
                        if (lastZoom != zoomFloat) {
                            lastZoom = zoomFloat;
                        } else {
                            LatLng latLng = getMapCenter();
                            if (searchCenter == null) {
                                // The first pan is measured from the user's current fix.
                                searchCenter = currentLatLng;
                            }
                            //当用户主动拖动后更新中心点
                            int fix = 30000;
                            try {
                                fix = staticData.getMapSearchDistanceInMeters();
                            } catch (Exception e) {

                            }
                            // Example: with the 30 km threshold, a 35 km pan from the last search
                            // center starts a refresh-mode search there, and a 10 km pan does
                            // nothing.
                            if (AMapUtils.calculateLineDistance(searchCenter, latLng) > fix) {
                                searchCenter = latLng;
                                LocationDTO location = new LocationDTO();
                                location.setLat(searchCenter.latitude);
                                location.setLng(searchCenter.longitude);
                                loadNearby(location, true);
                            }
                        }
                    }
                }
            });

        }

        // Zoom controls are hidden and the logo margin is set on every call, not only the first.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-50);
    }

    private LatLng getMapCenter() {
        int left = mapView.getLeft();
        int top = mapView.getTop();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();
        // The pixel center of the map view, from its position plus half its size. Example: a
        // 1080×1920 view at (0,0) gives (540,960), which the projection turns into a coordinate.
        int x = (int) (mapView.getX() + (right - left) / 2);
        int y = (int) (mapView.getY() + (bottom - top) / 2);
        return aMap.getProjection().fromScreenLocation(new Point(x, y));
    }


    private boolean hasStoreChanged() {
        // Returns false only when both requested and loaded ids equal the selected id. Example:
        // (42,42) with store 42 selected gives false; (42,0) or (0,0) gives true.
        return !(requestIds.first == resumeItem.getGeneralIdSafe() && requestIds.second == resumeItem.getGeneralIdSafe());
    }

    /**
     * 请求当前网点详情数据
     */
    private void requestStoreDetail() {
        // The reply arrives in onStoreFirstHalfLoaded, which drops it if the store id no longer
        // matches the selection.
        executer.loadStoreDetailFirst(resumeItem.getGeneralIdSafe(), resumeItem.getType());

    }

    private void requestStoreExtras() {
        // Hides the lower sections while loading. Recording (id,0) marks the request, so only the
        // reply carrying this id is bound.
        dragViewWidget.hideAllExceptStatus();
        requestIds = Pair.create(resumeItem.getGeneralIdSafe(), 0L);
        executer.loadStoreDetailSecond(resumeItem.getGeneralIdSafe(), resumeItem.getType());
    }

    private void showMorePopup(View view) {
        BasePopupWindowWithIcon popupWindow = new BasePopupWindowWithIcon(this);
        // The menu opens only after a first-half detail has been bound; otherwise a tap on the
        // more icon shows nothing.
        if (storeDetail != null) {
            {
                boolean isFaved = storeDetail.isFavourite();
                popupWindow.addItem(isFaved ? "已收藏" : "收藏", isFaved ? R.mipmap.ic_favourite_red : R.mipmap.ic_favourite_black, new BasePopupWindowWithIcon.BasePopListener() {
                    @Override
                    public void baseOnClick() {
                        popupWindow.dismiss();
                        //添加收藏记录
                        if (AppContext.self().isLogged()) {
                            // Checked again because the detail can be cleared by a marker tap
                            // while the popup is open. The request asks for the opposite of the
                            // current favourite state.
                            if (storeDetail != null) {
                                boolean status = !storeDetail.isFavourite();
                                executer.toggleFollow(status, storeDetail.getStoreIdSafe());
                            }
                        } else {
                            LoginActivity.start(mContext);
                        }
                    }
                });
            }

            {
                popupWindow.addItem("分享", R.mipmap.ic_share_black, new BasePopupWindowWithIcon.BasePopListener() {
                    @Override
                    public void baseOnClick() {
                        //分享内容
                        popupWindow.dismiss();
                        // Sharing needs share data in the detail; the analytics event is sent only
                        // when share data exists.
                        if (storeDetail != null) {
                            ShareBean shareBean = storeDetail.getShareData();
                            if (shareBean != null) {
                                //统计
                                UmengUtil.umengEvent(mContext, UEventEnum.UEMNG_EVENT_ID_3325.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3325.getEvent_Action());
                                showThirdPopupWindow(findViewById(R.id.resume_bottom_button_container), shareBean.getShareTitle(), shareBean.getShareUrl(), shareBean.getShareContent(), shareBean.getSharePic());
                            }
                        }
                    }
                });
            }

            // The phone entry is added only when the detail has a number.
            if (!TextUtils.isEmpty(storeDetail.getPhoneNum())) {
                popupWindow.addItem("电话", R.mipmap.ic_dial_black, new BasePopupWindowWithIcon.BasePopListener() {
                    @Override
                    public void baseOnClick() {
                        popupWindow.dismiss();
                        // Checked again at click time, since the detail may have changed after the
                        // popup opened.
                        if (ActivityShopResume.this.storeDetail == null || TextUtils.isEmpty(ActivityShopResume.this.storeDetail.getPhoneNum())) {

                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + ActivityShopResume.this.storeDetail.getPhoneNum());
                                intent.setData(data);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }


            popupWindow.show(view);
        }

    }

    private void moveCamera(LatLng latLng, boolean animate, boolean withBrowse, boolean withZoom) {
        // withBrowse is stored even when latLng is null, so the next camera finish may still be
        // skipped.
        skipCameraCallback = withBrowse;
        if (latLng != null) {
            // withZoom takes priority over animate and always animates to zoom 14.
            if (withZoom) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
            } else {
                if (animate) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng), 300, new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                }
            }
        }
    }

    private void collapsePanel(boolean disableTouch) {
        // Inner content is scrolled to the top first, so the next opening starts at the top.
        dragViewWidget.scrollToTopIfScrolled();
        if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        // Touch is locked only on request. It is unlocked again by a successful first-half load or
        // after the second half is bound.
        if (disableTouch) {
            slidingPanel.setTouchEnabled(false);
        }
    }

    private void showThirdMapPopup(Context context, View contentView, final List<ThirdMapBean> listPage, final String endName) {
        View popView = LayoutInflater.from(context).inflate(R.layout.window_thirdmaps, null);
        final PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setAnimationStyle(R.style.Popupwindow); //设置加载动画
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        // Shown at the bottom-left with a y offset of minus the anchor's screen top.
        window.showAtLocation(contentView, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        //弹出时调暗窗口背景
        WindowAlphaUtil.setBackgroundAlpha(this, 0.7f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowAlphaUtil.setBackgroundAlpha(ActivityShopResume.this, 1f);
            }
        });
        ListView listView = popView.findViewById(R.id.list);
        listView.setAdapter(new ThirdMapAdapter(context, listPage));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                ThirdMapBean info = (ThirdMapBean) parent.getItemAtPosition(position);
                // Type 0 opens the built-in driving route page, from the current location to the
                // chosen end point. Other entries are handed to the third-party map helper
                // together with the window.
                if (info.getType() == 0) {//表示自带导航的
                    AMapNavi.getInstance(context).setUseInnerVoice(true);
                    LatLng endLatLng = new LatLng(info.getEndLat(), info.getEndLon());
                    double[] center = LocationManager.getCurrentLocation();
                    LatLng startLatLng = new LatLng(center[1], center[0]);
                    AmapNaviPage.getInstance().showRouteActivity(context, new AmapNaviParams(new Poi("当前位置", startLatLng, ""), null, new Poi(endName, endLatLng, ""), AmapNaviType.DRIVER), null);
                    UmengUtil.umengEvent(context, UEventEnum.UEMNG_EVENT_ID_3006.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3006.getEvent_Action());
                    window.dismiss();
                } else {
                    ThirdMapsUtils.junpToThirdMap(info, context, window);
                }
            }
        });

        View cancle = popView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * The views are bound only after the panel stops dragging, checked every 10 ms on a worker
     * thread. The wait ends early if the screen is destroyed. A reply for a store other than the
     * selected one is dropped.
     */
    @Override
    public void onStoreFirstHalfLoaded(boolean success, final String msg, final StoreGeneralDetailFirstHalfResponse detail, final long storeId, final String requestId) {
        if (destroyed) return;
        // The loading indicator is hidden at once, before waiting for the drag to end.
        hideLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.DRAGGING) {
                        Thread.sleep(10);
                        if (destroyed) return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (destroyed || storeId != resumeItem.getGeneralIdSafe()) return;
                                //锁定面板，防止多次加载的点击
                                slidingPanel.setTouchEnabled(false);

                                storeDetail = detail;
                                //更新显示
                                TopBean topBean = detail.getTopBean();
                                if (topBean != null) {
                                    // A non-empty top-bean title replaces the title used for
                                    // navigation.
                                    if (!TextUtils.isEmpty(topBean.getTitle())) {
                                        resumeItem.setTitle(detail.getTopBean().getTitle());
                                    }
                                }
                                dragViewWidget.bindFirstHalf(detail, resumeItem.getType(), AppContext.self().isLogged(), false);

                                navigationWidget.bindBottomOptions(detail);

                                if (success) {
                                    // Success resets requestIds, so the extras count as stale and
                                    // are fetched for this detail. Failure collapses the panel and
                                    // leaves it locked.
                                    requestIds = Pair.create(0L, 0L);
                                } else {
                                    collapsePanel(true);
                                }

                                if (success) {
                                    slidingPanel.setTouchEnabled(true);
                                }

                                //自动进行展开动画操作
                                if (success && firstLoad) {
                                    firstLoad = false;
                                    autoAnchored = true;
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                                        }
                                    }, 400);
                                }

                                //加载附加数据(如果正在等待第一次打开的动画，那么就不加载附加显示内容)
                                if (success) {
                                    if (!autoAnchored) {
                                        SlidingUpPanelLayout.PanelState state = slidingPanel.getPanelState();
                                        // If the panel is already open beyond the anchor, for
                                        // example EXPANDED, the extras are fetched now. From
                                        // COLLAPSED or ANCHORED they wait for the panel's state
                                        // changes.
                                        if (state != SlidingUpPanelLayout.PanelState.COLLAPSED && state != SlidingUpPanelLayout.PanelState.ANCHORED) {
                                            requestStoreExtras();
                                        }
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    public void onStoreSecondHalfLoaded(boolean success, final String msg, final StoreGeneralDetailSecondHalfResponse detail, final long requestId, final String tag) {
        // Bound only after any drag ends, waiting the same way as for the first half.
        if (destroyed) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.DRAGGING) {
                        Thread.sleep(10);
                        if (destroyed) return;
                    }
                    Handler handler = new Handler(mContext.getMainLooper());

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (destroyed) return;
                                //过滤旧的消息
                                if (requestId != requestIds.first) {
                                    return;
                                }
                                // Success records (id,id), so expanding again does not refetch.
                                // Failure records (id,0), so the next expansion retries.
                                if (success) {
                                    requestIds = Pair.create(requestId, requestId);
                                } else {
                                    requestIds = Pair.create(requestId, 0L);
                                }
                                slidingPanel.setTouchEnabled(false);

                                //展示加载结果
                                dragViewWidget.bindSecondHalf(success, detail, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestStoreExtras();
                                    }
                                });
                                if (!success) {
                                    SlidingUpPanelLayout.PanelState state = slidingPanel.getPanelState();
                                    // After a failure during a drag or while hidden, the panel is
                                    // moved to ANCHORED so the error state is visible.
                                    if (state != SlidingUpPanelLayout.PanelState.ANCHORED && state != SlidingUpPanelLayout.PanelState.COLLAPSED && state != SlidingUpPanelLayout.PanelState.EXPANDED) {
                                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                                    }
                                }
                                dragViewWidget.scrollToTop();
                                slidingPanel.setTouchEnabled(true);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onFlagResult(boolean isSuccess, final String msg, final boolean isFav) {
        if (isSuccess) {
            if (isFav) {
                T.show("收藏成功");
            } else {
                T.show("取消收藏");
            }
            if (storeDetail != null) {
                // The cached detail is updated, so the next more-menu shows the new favourite
                // label and toggles the right way.
                storeDetail.setIsFaved(isFav ? 1 : 0);
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                T.show("操作失败");
            } else {
                T.show(msg);
            }
        }
    }

    @Override
    public void onIdResult(boolean isSuccess, int reason, final String msg, long id) {
        if (isSuccess) {
            T.show("领取成功");
            dragViewWidget.setCouponGet(id);
        } else {
            if (TextUtils.isEmpty(msg)) {
                T.show("领取失败");
            } else {
                T.show(msg);
            }
            // Reason 1 is treated as already received, so the coupon is still shown as taken.
            if (reason == 1) {//已经领过
                dragViewWidget.setCouponGet(id);
            }
        }
    }

    @Override
    public void onStatusResult(boolean isSuccess, final String msg) {
        hideLoading();
        if (isSuccess) {
            showTip(msg);
            // After a successful status change, the current detail is reloaded to reflect it.
            requestStoreDetail();
        }
    }

    @Override
    protected StoreDataPresenter initExecutor() {
        return new StoreDataPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 returns from login for a pending app jump; the detail is reloaded and
            // the jump replayed.
            case 1:
                if (resultCode == RESULT_OK) {
                    //刷新当前详情
                    requestStoreDetail();
                    handleAppJump(pendingJump);
                }
                break;
            // Request code 2 returns from login for a pending bottom option, which is replayed
            // after the detail reload.
            case 2:
                if (resultCode == RESULT_OK) {
                    //刷新当前详情
                    requestStoreDetail();
                    handleBottomOption(pendingOption);
                }
                break;
            // Request code 666 returns from permission settings: the panel is collapsed and the
            // list reloads from the current position.
            case 666:
                //从权限设置返回后重新加载
                try {
                    if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadNearby(null, false);
                break;
        }
    }

    @Override
    public boolean onLoginChanged(boolean isLogined) {
        if (isLogined) {
            //重新加载一次物品
            collapsePanel(false);
            requestStoreDetail();
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChanged(RechargeEvent event) {
        // A recharge event reloads the detail so it shows the new balance.
        requestStoreDetail();
    }

    private void handleAppJump(AppJumpData jump) {
        if (jump == null) {
            return;
        }
        if (AppContext.self().isLogged()) {
            // Logged in: jumps now and clears any pending jump. Otherwise the jump is stored and
            // login starts under request code 1.
            AppJumpDataUtils.jumpToActivity((Activity) mContext, jump);
            pendingJump = null;
        } else {
            pendingJump = jump;
            LoginActivity.startForResult(mContext, 1);
        }
    }

    private void handleBottomOption(BottomOption opt) {
        if (opt == null) {
            return;
        }
        if (AppContext.self().isLogged()) {
            // An already pending option is kept instead of the new one.
            if (pendingOption == null) {
                pendingOption = opt;
            }
            //处理（拉取二级菜单数据）
            if (pendingOption == null || currentLatLng == null) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The popup gets a new option carrying the same color and type and at most
                        // ten entries, nearest first.
                        BottomOption option = new BottomOption();
                        option.setColor(pendingOption.getColor());
                        option.setStrOptType(pendingOption.getStrOptType());
                        List<OptionBean> sortResult = new ArrayList<>();
                        List<OptionBean> sortList = new ArrayList<>();
                        sortList.addAll(pendingOption.getListOptBean());
                        if (currentLatLng != null) {
                            // Bubble sort by distance in which a zero distance always swaps
                            // backwards. Example: distances 0, 500 and 200 end as 200, 500, 0.
                            for (int i = 0; i < sortList.size() - 1; i++) {
                                for (int j = 1; j < sortList.size() - i; j++) {
                                    float a = sortList.get(j - 1).getLocation().getDistanceToMe(currentLatLng.latitude, currentLatLng.longitude);
                                    float b = sortList.get(j).getLocation().getDistanceToMe(currentLatLng.latitude, currentLatLng.longitude);
                                    if (a > b || a == 0) {//比较交换相邻元素
                                        OptionBean temp;
                                        temp = sortList.get(j - 1);
                                        sortList.set(j - 1, sortList.get(j));
                                        sortList.set(j, temp);
                                    }
                                }
                            }
                            sortResult.addAll(sortList.subList(0, Math.min(sortList.size(), 10)));
                            option.setListOptBean(sortResult);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    navigationWidget.showOptionPopup(option);
                                    // The pending option is cleared only once the popup has been
                                    // shown.
                                    pendingOption = null;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            // Not logged in: the option is stored and login starts under request code 2.
            pendingOption = opt;
            LoginActivity.startForResult(mContext, 2);
        }
    }

    private void openNavigation() {
        // Nothing opens when the selected store has no location.
        List<ThirdMapBean> thirdMapList = ThirdMapsUtils.getMapApk(mContext);
        double[] center = LocationManager.getCurrentLngLat();
        LatLng curLatLng = new LatLng(center[1], center[0]);
        if (resumeItem.getLocation() != null) {
            LatLng latLng = new LatLng(resumeItem.getLocation().getLatSafe(), resumeItem.getLocation().getLngSafe());
            // With exactly one entry in the list, the built-in route page opens directly.
            // Otherwise every entry gets the start and end points and a chooser popup is shown.
            if (thirdMapList.size() == 1) {
                AMapNavi.getInstance(mContext).setUseInnerVoice(true);
                AmapNaviPage.getInstance().showRouteActivity(mContext, new AmapNaviParams(new Poi("当前位置", curLatLng, ""), null, new Poi(resumeItem.getTitle(), latLng, ""), AmapNaviType.DRIVER), null);
            } else {
                for (int i = 0; i < thirdMapList.size(); i++) {
                    thirdMapList.get(i).setEndName(resumeItem.getTitle());
                    thirdMapList.get(i).setStartLat(center[1]);
                    thirdMapList.get(i).setStartLon(center[0]);
                    thirdMapList.get(i).setEndLat(latLng.latitude);
                    thirdMapList.get(i).setEndLon(latLng.longitude);
                }
                //显示对应的内容
                showThirdMapPopup(mContext, findViewById(R.id.resume_bottom_button_container), thirdMapList, resumeItem.getTitle());
            }
        }
    }


    /**
     * Builds an item from the separate fields and starts the screen through startWithItem.
     */
    @Deprecated
    public static void startByIds(Context context, final long generalId, final String type, final LocationDTO location) {
        NearListItemDTO item = new NearListItemDTO();
        item.setGeneralId(generalId);
        item.setType(type);
        item.setLocation(location);
        startWithItem(context, item);
    }

    public static void startWithItem(Context context, NearListItemDTO item) {
        Intent intent = new Intent(context, ActivityShopResume.class);
        // The item travels as a JSON string under "selectedItem", which onCreate parses back.
        intent.putExtra("selectedItem", item.toJsonString());
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCollectUpdate(StoreCollectEvent event) {
        AppLogger.log("event = " + event);
        // Favourite changes posted by other screens are mirrored into the cached detail, so the
        // more-menu label stays in step.
        if (storeDetail != null && event != null) {
            storeDetail.setIsFaved(event.getFavourite() ? 1 : 0);
        }
    }
}
