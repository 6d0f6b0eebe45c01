/*
 * Shows one store's detail screen. The activity reads a store id from its launch intent, asks
 * StoreDetailPresenter for that store, and rebinds the whole screen on each successful response:
 * banner, header, membership card, collection state, coupons, fuel prices, service devices and
 * recommended products. Most actions that need a signed-in user start LoginActivity for a result
 * with a request code. onActivityResult then reloads the store with that code, and
 * onStoreDetailLoaded resumes the action the code names, such as replaying a tapped wash, water or
 * shower device or offering the membership card. Service device widgets are bound only when both
 * the store detail and either a location fix or a location failure are present, whichever arrives
 * last.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.cytaza.server.packet.user.response.common.Response;
import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.StoreDetailViewCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BasePopupWindowWithIcon;
import com.velnetro.risense.common.bean.ThirdMapBean;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.AppJumpDataUtils;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.ThirdMapsUtils;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.FloatView;
import com.velnetro.risense.common.weight.GridDividerItemDecoration;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.common.weight.starview.RatingStarView;
import com.velnetro.risense.presenter.StoreDetailPresenter;
import com.velnetro.risense.presenter.adapter.StoreDetailShopAdapter;
import com.velnetro.risense.presenter.adapter.ThirdMapAdapter;
import com.velnetro.risense.presenter.event.RechargeEvent;
import com.velnetro.risense.presenter.event.StoreCollectEvent;
import com.velnetro.risense.repertory.bean.Coupon;
import com.velnetro.risense.repertory.bean.FuelTypeCard;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.ShareBean;
import com.velnetro.risense.repertory.bean.VipCard;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.bean.response.InvitedGiftInfoResponse;
import com.velnetro.risense.repertory.bean.response.IotItemBean;
import com.velnetro.risense.repertory.bean.response.StoreDetailResponse;
import com.velnetro.risense.view.ShopResumeWidgetCoupon;
import com.velnetro.risense.view.ShopResumeWidgetPrice;
import com.velnetro.risense.view.ShopResumeWidgetWashCar;
import com.youth.banner.Banner;

import app.frame.util.WindowAlphaUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 门店详情
 */

public class StoreNewActivity extends BaseActivity<StoreDetailPresenter> implements StoreDetailViewCallback, View.OnClickListener, LocationManager.LocationListener {
    private static final String TAG = StoreNewActivity.class.getSimpleName();

    private NestedScrollView storeScrollView;
    private LinearLayout allLayout;
    private LinearLayout emptyContainer;
    private LinearLayout topLayout;
    private ImageView backButton;
    private ImageView scanButton;
    private TextView titleView;
    private RelativeLayout headerLayout;
    private Banner shopBanner;
    private TextView businessTimeView;//营业时间
    private TextView bannerCountView;//banner右下角数量
    private TextView distanceView;
    private TextView addressView;
    private LinearLayout navLayout;
    private TextView closedView;
    private View paddingContentView;
    private ConstraintLayout contentLayout;
    private TextView nameView;
    private TextView typeView;
    private TextView saleView;
    private RatingStarView ratingView;
    private TextView starNumView;//几星
    private TextView addVipButton;//办理会员卡
    private ImageView vipHelpIcon;//会员卡问号帮助
    private TextView balanceView;
    private TextView rechargeButton;//充值
    private TextView collectCountView;
    private LinearLayout collectLayout;
    private ImageView collectIcon;//收藏
    private TextView collectTextView;//收藏文字
    private ShopResumeWidgetCoupon couponWidget;//优惠券
    private LinearLayout oilLayout;
    private ShopResumeWidgetPrice oilPriceWidget;
    private TextView addOilButton;//去加油
    private ShopResumeWidgetWashCar washCarWidget;
    private ShopResumeWidgetWashCar fetchWaterWidget;
    private ShopResumeWidgetWashCar showerWidget;
    private TextView checkAllButton;
    private RelativeLayout recommendLayout;
    private RecyclerView recommendRecyclerView;
    private TextView refreshButton;

    /**
     * Store shown by this screen, taken from the "storeid" extra in onCreate. It is sent with
     * every detail, coupon, follow and membership request.
     */
    private long storeId;
    /**
     * Boxed value set from each response by updateCollectState. onClick chooses between a follow
     * and an unfollow request from it.
     */
    private Boolean collected = false;//标记是否已收藏该门店

    /**
     * Set only in bindStoreStatus while the card section is shown. It decides whether the floating
     * invite view opens the link directly or offers the card first, and whether recharge proceeds.
     */
    private Boolean vipCardHeld = false;//标记是否已持有该门店的会员卡
    /**
     * Posted in StoreCollectEvent after the 1007 reload: true after a follow succeeded, false
     * after an unfollow.
     */
    private boolean collectToggled = false;//本次操作是否执行过收藏/取消收藏


    private StoreDetailShopAdapter shopAdapter;
    /**
     * Position of a device row tapped while signed out, or -1 once a tap is handled signed in.
     * onStoreDetailLoaded replays the tap only when the matching index is not -1.
     */
    private int pendingWashIndex;
    private int pendingFetchIndex;
    private int pendingShowerIndex;

    /**
     * Device tapped while signed out, kept across the login so the reload can look up its fresh
     * entry with sameDevice.
     */
    private IotItemBean pendingWashItem;
    private IotItemBean pendingFetchItem;
    private IotItemBean pendingShowerItem;

    /**
     * Invite page link stored by onInvitedGiftInfoLoaded. It is opened by the floating view and by
     * the 1008 request-code paths.
     */
    private String inviteH5Url;

    private boolean firstResumeFlag = true;//首次执行onResume标签

    /**
     * Shared LocationManager instance, kept so onDestroy can remove this listener.
     */
    private LocationManager locationManager;

    /**
     * Set by bindBanner when getStoreIsOpen() is 0. Together with closedReason it decides the tip
     * shown when the padding view over the content is tapped.
     */
    private boolean storeClosed;
    private String closedReason;

    /**
     * Latest successful response, null until the first load succeeds. Several handlers return
     * early on null, while others read it directly.
     */
    private StoreDetailResponse storeDetail;
    /**
     * Becomes true on the first successful load and stays true. onResume keeps requesting the
     * store until then.
     */
    private boolean dataLoaded;

    /**
     * Last location fix, null until onLocationChanged runs. Together with locationFailed it gates
     * bindServiceWidgets inside bindStoreDetail.
     */
    private LatLng userLatLng = null;
    private boolean locationFailed = false;

    /**
     * Opens the screen for one store. The id travels under the "storeid" extra that onCreate reads
     * back.
     */
    public static void start(Context context, long storeId) {
        Intent intent = new Intent(context, StoreNewActivity.class);
        intent.putExtra("storeid", storeId);
        context.startActivity(intent);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_store_detail_layout;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Falls back to -1 when the extra is absent. The id is read before super.onCreate, so it
        // is in place before the base-class setup starts.
        storeId = intent.getLongExtra("storeid", -1);
        AppLogger.log("onCreate mStoreId = " + storeId);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected StoreDetailPresenter initExecutor() {
        return new StoreDetailPresenter(this);
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        storeScrollView = (NestedScrollView) findViewById(R.id.ll_store_container);
        allLayout = (LinearLayout) findViewById(R.id.ll_all_layout);
        emptyContainer = (LinearLayout) findViewById(R.id.ll_empty_container);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        backButton = (ImageView) findViewById(R.id.iv_back);
        scanButton = (ImageView) findViewById(R.id.iv_scan);
        titleView = (TextView) findViewById(R.id.tv_title);
        scanButton.setImageDrawable(getResources().getDrawable(R.drawable.swdian));
        titleView.setText(getResources().getString(R.string.store_title));
        titleView.setTextColor(getResources().getColor(R.color.back_black));
        scanButton.setOnClickListener(this);
        backButton.setOnClickListener(this);


        headerLayout = (RelativeLayout) findViewById(R.id.rl_header_layout);
        shopBanner = (Banner) findViewById(R.id.banner_shop_detail);//门店主banner
        businessTimeView = (TextView) findViewById(R.id.tv_business_time);//营业时间
        bannerCountView = (TextView) findViewById(R.id.tv_banner_count);//第几 / 几张
        distanceView = (TextView) findViewById(R.id.tv_store_distance);
        addressView = (TextView) findViewById(R.id.tv_store_address);
        navLayout = (LinearLayout) findViewById(R.id.ll_nav_layout);
        closedView = (TextView) findViewById(R.id.tv_store_close);
        paddingContentView = findViewById(R.id.shop_padding_view_content);
        // The padding view covers the content only while the store is closed (see bindBanner).
        // Tapping it shows the closed reason.
        paddingContentView.setOnClickListener(this::onClick);
        navLayout.setOnClickListener(this::onClick);
        addressView.setOnClickListener(this::onClick);
        distanceView.setOnClickListener(this::onClick);

        contentLayout = (ConstraintLayout) findViewById(R.id.cl_layout);
        nameView = (TextView) findViewById(R.id.tv_shop_detail_name);//门店中文名
        typeView = (TextView) findViewById(R.id.tv_shop_type);//门店类型
        saleView = (TextView) findViewById(R.id.tv_shop_sale);//门店销量
        ratingView = (RatingStarView) findViewById(R.id.rb_shop_comment);//门店满意度 图标
        starNumView = (TextView) findViewById(R.id.tv_star_num);//几星
        addVipButton = (TextView) findViewById(R.id.tv_add_vip);//办理会员卡
        vipHelpIcon = (ImageView) findViewById(R.id.iv_vip_help);//会员卡问号帮助
        balanceView = (TextView) findViewById(R.id.tv_shop_balance);
        rechargeButton = (TextView) findViewById(R.id.tv_shop_recharge);//充值
        collectCountView = (TextView) findViewById(R.id.tv_collection_num);
        collectLayout = (LinearLayout) findViewById(R.id.ll_add_collection);
        collectIcon = (ImageView) findViewById(R.id.iv_add_collection);//收藏
        collectTextView = (TextView) findViewById(R.id.tv_add_collection);//收藏文字
        addVipButton.setOnClickListener(this);
        vipHelpIcon.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);

        couponWidget = (ShopResumeWidgetCoupon) findViewById(R.id.sc_store_coupon);
        oilLayout = (LinearLayout) findViewById(R.id.ll_oil);
        oilPriceWidget = (ShopResumeWidgetPrice) findViewById(R.id.sw_store_oil);
        addOilButton = (TextView) findViewById(R.id.tv_add_oil);
        washCarWidget = (ShopResumeWidgetWashCar) findViewById(R.id.shop_wash_car);
        fetchWaterWidget = (ShopResumeWidgetWashCar) findViewById(R.id.shop_fetch_water);
        showerWidget = (ShopResumeWidgetWashCar) findViewById(R.id.shop_shower);
        addOilButton.setOnClickListener(this);

        checkAllButton = (TextView) findViewById(R.id.tv_check_all);
        recommendLayout = (RelativeLayout) findViewById(R.id.rl_store_recommend);
        recommendRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_recommend);
        checkAllButton.setOnClickListener(this);
        refreshButton = (TextView) findViewById(R.id.refresh);
        refreshButton.setOnClickListener(this);

        // Location is requested before the first detail load. The service widgets need both
        // results, and whichever finishes last binds them.
        initLocation();
        UmengUtil.umengScreen(this, 1014);
        initProductList();
        loadStoreDetail();
    }


    private void initProductList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Each cell is the screen width minus two 15dp outer margins and one 8dp gap between
        // columns, halved. For example, 1080px at density 3 gives (1080 - 90 - 24) / 2 = 483px.
        int width = (WindowUtils.getWidthpx(this) - WindowUtils.dp2px(this, 15) * 2 - WindowUtils.dp2px(this, 8) * 1) / 2;
        shopAdapter = new StoreDetailShopAdapter(this,width);
        recommendRecyclerView.setLayoutManager(layoutManager);
        recommendRecyclerView.setHasFixedSize(true);
        // Spacing matches the width calculation above: 8dp between the two columns and 15dp at the
        // outer edges.
        recommendRecyclerView.addItemDecoration(new GridDividerItemDecoration(2, WindowUtils.dp2px(this, 8), WindowUtils.dp2px(this, 15), 0, 0));
        ((SimpleItemAnimator) recommendRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);//关闭动画
        recommendRecyclerView.setNestedScrollingEnabled(false);//禁止滑动
        recommendRecyclerView.setAdapter(shopAdapter);

        // Opens the product page only when ClientTempManager reports the store as enabled and the
        // tapped item is a ProductListDto. Other item types do nothing.
        shopAdapter.setOnItemClickListener((view, position) -> {

            if (ClientTempManager.self().getisenableStore()) { //判断门店是否可用才能跳转
                Intent intent = new Intent(this, ShopDetailsActivity.class);
                Object dto = shopAdapter.getItems().get(position);
                if (dto instanceof ProductListDto) {
                    intent.putExtra("shopId", ((ProductListDto) dto).getProductId());
                    startActivity(intent);
                }

            }

        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        setLocationFromMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init has already sent one request. Each resume repeats it until a success sets
        // dataLoaded, so a failed first load is retried when the user returns to the screen.
        if (!dataLoaded) {
            loadStoreDetail();
        }
        // Invite gift info is requested once per activity instance. Its result may add the
        // floating invite view.
        if (firstResumeFlag) {
            executer.loadInvitedGiftInfo(storeId);
            firstResumeFlag = false;
        }
    }

    /**
     * Mirrors the two entries showSharePopup can offer, share and phone. The scan button is hidden
     * when neither exists, so the popup is never empty.
     */
    private boolean hasContactInfo(StoreDetailResponse response) {
        if (response == null) return false;
        return !TextUtils.isEmpty(response.getPhoneNum()) || response.getShareData() != null;
    }

    private void loadStoreDetail() {
        AppLogger.log("loadStoreDetailData");
        // Request code 0 means a plain refresh, so onStoreDetailLoaded runs only the common
        // rebind.
        this.executer.loadStoreDetail(storeId, 0);
    }

    @Override
    public void onStoreDetailLoaded(boolean isOk, String message, StoreDetailResponse response, int requestCode) {
        AppLogger.log("isOk = " + isOk + ", requestCode = " + requestCode);
        // Every successful response rebinds the whole screen after the switch. The switch first
        // resumes the action the request code was issued for, after a login or a follow change.
        if (isOk) {
            storeScrollView.setVisibility(View.VISIBLE);
            allLayout.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
            dataLoaded = true;
            storeDetail = response;
            switch (requestCode) {
                // Wash device tapped before login. onActivityResult already scrolled the page, so
                // here only the tap is replayed with the fresh device entry.
                case 1003:
                    if (pendingWashIndex != -1) {
                        pendingWashItem = sameDevice(response.getListToWashIot(), pendingWashItem);
                        handleServiceItem(pendingWashItem, getResources().getString(R.string.store_wash_car));
                    }
                    break;
                case 1004:
                    // fling(0) stops any running fling before the smooth scroll to the water
                    // widget starts.
                    storeScrollView.fling(0);
                    storeScrollView.smoothScrollTo(0, fetchWaterWidget.getTop());
                    if (pendingFetchIndex != -1) {
                        pendingFetchItem = sameDevice(response.getListToGetaterIot(), pendingFetchItem);
                        handleServiceItem(pendingFetchItem, getResources().getString(R.string.store_fetch_water));
                    }
                    break;
                case 1005:
                    storeScrollView.fling(0);
                    storeScrollView.smoothScrollTo(0, contentLayout.getTop());
                    // After a login started from the add-card button, the card dialog is offered
                    // only if the fresh data shows no card.
                    if (!response.getVipCard().isHaveVipCard()) showVipDialog(getResources().getString(R.string.store_add_vip_tip), -1);
                    break;
                case 1007: {
                    // Follow state changed. Status is bound here so the count posted with the
                    // event comes from this response; bindStoreDetail below binds it again.
                    bindStoreStatus(response, AppContext.self().isLogged());
                    EventBus.getDefault().post(new StoreCollectEvent(collectToggled, response.getCollectCount()));
                    break;
                }
                case 1008:
                    // A login started from the floating invite view succeeded, so the invite page
                    // opens.
                    if (!TextUtils.isEmpty(inviteH5Url)) InnerBrowserActivity.startBrowser(this, "", inviteH5Url);
                    break;
                case 1009:
                    storeScrollView.fling(0);
                    storeScrollView.smoothScrollTo(0, showerWidget.getTop());
                    if (pendingShowerIndex != -1) {
                        pendingShowerItem = sameDevice(response.getListToShowerIot(), pendingShowerItem);
                        handleServiceItem(pendingShowerItem, getResources().getString(R.string.store_shower));
                    }
                    break;
                default:
                    break;
            }
            AppLogger.log("request isHave Vip = " + storeDetail.getVipCard().isHaveVipCard());
            // Uses the login state at response time, so the card, balance and coupon handling
            // follow whether the user is now signed in.
            bindStoreDetail(AppContext.self().isLogged(), storeDetail);
        } else {
            // On failure the scroll content is hidden and the empty container is shown. Its
            // refresh button retries with code 0.
            AppLogger.log(" else response = " + response);
            showTip(message);
            storeScrollView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
        }
    }

    private void bindStoreDetail(boolean isLogged, StoreDetailResponse response) {
        if (response == null) return;
        bindStoreInfo(response);
        bindStoreStatus(response, isLogged);//展示会员卡结果
        couponWidget.bindDetailData(response);
        // The coupon listener is replaced on every rebind. Receiving a coupon while signed out
        // goes through login with code 1006, which reloads the store on success.
        couponWidget.setOnWidgetEventCallback(new ShopResumeWidgetCoupon.CouponEventCallback() {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public void onCouponClick(Coupon coupon) {
            }

            @Override
            public void onCouponReceive(Coupon coupon) {
                if (!AppContext.self().isLogged()) {
                    LoginActivity.startForResult(mContext, 1006);
                } else {
                    executer.loadStoreCoupon(coupon.getCouponIdSafe());
                }
            }
        });//刷新优惠券结果
        List<FuelTypeCard> listFuelType = response.getListFuelType();
        // The whole fuel section is hidden when the store lists no fuel types.
        if(listFuelType!=null&&!response.getListFuelType().isEmpty()){
            oilLayout.setVisibility(View.VISIBLE);
            oilPriceWidget.bindDetail(response);
            oilPriceWidget.setOnWidgetEventCallback((fuelTypeCards, fuelType) -> false);
        }else{
            oilLayout.setVisibility(View.GONE);
        }
        // Service widgets need the user position or a known location failure. Until then,
        // onLocationChanged, onLocationError or a denied permission binds them instead.
        if (userLatLng != null || locationFailed) bindServiceWidgets();
        // A getIsHaveMoreProduct() value of 1 shows the view-all button; any other value hides it.
        checkAllButton.setVisibility(response.getIsHaveMoreProduct() == 1 ? View.VISIBLE : View.GONE);
        List listProductList = response.getListProductListItem();
        if (listProductList != null && !listProductList.isEmpty()) {
            shopAdapter.replaceItems(listProductList);
            recommendRecyclerView.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendRecyclerView.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
        }
        scanButton.setVisibility(hasContactInfo(response) ? View.VISIBLE : View.GONE);
    }

    private void bindStoreInfo(StoreDetailResponse response) {
        bindBanner(response);
        nameView.setText(response.getTitle());
        if ("三方合作店铺".equalsIgnoreCase(response.getShowStoreType())) {
            typeView.setText("三方合作店铺");
        } else {
            typeView.setText("星途自营店");
        }
        saleView.setVisibility(View.GONE);
        double star = response.getStar();
        if (star <= 0) {
            ratingView.setRating(0);
            starNumView.setText(getResources().getString(R.string.store_no_star));
        } else {
            ratingView.setRating(roundStarRating(star));
            starNumView.setText(String.valueOf(response.getStar()));
        }
        updateDistance();
        addressView.setText(response.getAddress());
    }

    private void bindStoreStatus(StoreDetailResponse response, boolean isLogged) {
        final VipCard vipCard = response.getVipCard();

        IndexStaticDataResponse staticDataBean = AppContext.self().getStaticDataBean();
        // The card section shows when static data is missing, its showBalance is null, or
        // showBalance is 1. A showBalance of 0 hides all four card controls.
        boolean isShowCard = staticDataBean == null || staticDataBean.getShowBalance()==null|| 1 == staticDataBean.getShowBalance();

        if(!isShowCard){
            addVipButton.setVisibility(View.GONE);
            vipHelpIcon.setVisibility(View.GONE);
            balanceView.setVisibility(View.GONE);
            rechargeButton.setVisibility(View.GONE);

        }else {
            // A signed-in user with a card sees balance and recharge; everyone else sees the
            // add-card button and help icon. When the section is hidden, vipCardHeld keeps its
            // previous value.
            if (isLogged && vipCard.isHaveVipCard()) {
                vipCardHeld = true;

                addVipButton.setVisibility(View.GONE);
                vipHelpIcon.setVisibility(View.GONE);
                balanceView.setVisibility(View.VISIBLE);
                rechargeButton.setVisibility(View.VISIBLE);

                balanceView.setText(buildBalanceText(vipCard.getBalance()));
            } else {
                vipCardHeld = false;
                addVipButton.setVisibility(View.VISIBLE);
                vipHelpIcon.setVisibility(View.VISIBLE);
                balanceView.setVisibility(View.GONE);
                rechargeButton.setVisibility(View.GONE);
            }
        }



        //收藏
        if (!TextUtils.isEmpty(response.getCollectCount())) {
            // Joins the count with the localized suffix. An empty count clears the text.
            collectCountView.setText(String.format("%s%s", response.getCollectCount(), getResources().getString(R.string.store_collect_num)));
        } else {
            collectCountView.setText("");
        }


        updateCollectState(response.isFaved());
    }

    @Override
    public void onCountLoaded(boolean isOk, String message, int requestCode) {
        // Result of the membership-card submission from showVipDialog. The loading indicator shown
        // there is hidden first.
        hideLoading();
        AppLogger.log("enableMembershipCardResult: " + isOk);
        if (isOk) {
            showTip(message);
            this.executer.loadStoreDetail(this.storeId, 0);
            // Request code 1008 comes from the floating invite view: once the card is added, the
            // invite page opens.
            if(requestCode == 1008 && !TextUtils.isEmpty(inviteH5Url)){
                InnerBrowserActivity.startBrowser(this,"",inviteH5Url);
            }
        } else {
            T.show(message);
        }
    }

    private void updateCollectState(boolean collected) {
        // The label text also serves as state: onCancelResult reads it back to decide which way a
        // follow request went.
        collectTextView.setText(collected ? getResources().getString(R.string.store_collected) : getResources().getString(R.string.store_collect));
        collectLayout.setSelected(collected);
        this.collected = collected;
        collectTextView.setTextColor(collected ? getResources().getColor(R.color.red_ffe62d4f) : getResources().getColor(R.color.white));
        collectIcon.setVisibility(collected ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCancelResult(boolean isOk, String message, Response response) {
        if (isOk) {
            // The label still shows the pre-request state. A "collect" label therefore means a
            // follow just succeeded, and a "collected" label means an unfollow did.
            if (getResources().getString(R.string.store_collect).equals(collectTextView.getText().toString().trim())) {
                updateCollectState(true);
                collectToggled = true;
            } else if (getResources().getString(R.string.store_collected).equals(collectTextView.getText().toString().trim())) {
                updateCollectState(false);
                collectToggled = false;
            }
            // Reloads with 1007 so the fresh collect count is posted in StoreCollectEvent.
            executer.loadStoreDetail(storeId, 1007);
        }
    }

    @Override
    public void onInvitedGiftInfoLoaded(boolean isOk, String message, InvitedGiftInfoResponse response) {
        // inviteH5Url is assigned inside the check. It therefore takes the response's link
        // whenever isOk is true and the response is non-null, but the float view appears only when
        // that link is non-empty.
        if(isOk&&response!=null&&!TextUtils.isEmpty(inviteH5Url = response.getLinkH5())){
            showFloatView();
        }
    }

    public void showFloatView() {
        int height = StatusBarCompat.getStatusBarHeight(this);
        FloatView floatView = new FloatView(this, getLayoutInflater().inflate(R.layout.item_floatview, null), findViewById(R.id.ll_container_layout), 10, height , 10, 20);
        int floatWidth = WindowUtils.dp2px(this,80);
        // The container's measured size is read here and used only for the float view's initial
        // position.
        int width = findViewById(R.id.ll_container_layout).getMeasuredWidth();
        int height1 = findViewById(R.id.ll_container_layout).getMeasuredHeight();
        floatView.setOnFloatViewEventListener(new FloatView.OnFloatViewEventListener() {
            @Override
            public void onClick() {
                // Signed-out users log in with code 1008. Signed-in users without a card are
                // offered one with 1008, and onStoreDetailLoaded or onCountLoaded later open the
                // link.
                if(AppContext.self().isLogged()){
                    if(vipCardHeld){
                        InnerBrowserActivity.startBrowser(StoreNewActivity.this,"",inviteH5Url);
                    }else{
                        showVipDialog(getResources().getString(R.string.store_invite_courtesy),1008);
                    }
                }else {
                    LoginActivity.startForResult(StoreNewActivity.this,1008);
                }
            }

            @Override
            public void onDragging() {

            }
        });
        ((FrameLayout) this.getWindow().getDecorView().getRootView().findViewById(android.R.id.content)).addView(floatView);
        // Initial x is the container width minus 10 and the float width, and y is 30% of the
        // height. For example, width 1080 with an 80dp float at density 3 gives x = 1080 - 10 -
        // 240 = 830, and height 1800 gives y = 540.
        floatView.setInitPosition(width - 10 - floatWidth,(int)((double)height1 * 0.3d));

    }

    @Override
    public void onRefreshed(boolean isOk, String message, long couponId) {
        if (isOk) {
            T.show(getResources().getString(R.string.store_coupon_get_success));
            loadStoreDetail();
            couponWidget.setCouponGet(couponId);
        } else if (TextUtils.isEmpty(message)){
            T.show(getResources().getString(R.string.store_coupon_get_failed));
        }else{
            T.show(message);
        }
    }

    // 小数部分在0.1~0.9之间按半星显示
    private float roundStarRating(double rating) {
        // Works on the decimal text of the rating. For example, 4.3 gives fraction 0.3, so the
        // result is 4 + 0.5 = 4.5; 4.95 gives 0.95, which is outside the range, so the result is
        // 4.0.
        String ratingNum = String.valueOf(rating);
        float result = (float) rating;
        if (ratingNum.contains(".")) {
            double temp = Float.parseFloat("0" + ratingNum.substring(ratingNum.lastIndexOf(".")));

            result = (int) rating + (temp >= 0.1f && temp <= 0.9f ? 0.5f : 0);
        }

        return result;
    }

    private String formatDistance(LocationDTO locationDTO, double lat, double lng) {
        // Store location missing: the navigation entry is hidden and the distance shows "-".
        if (locationDTO == null || locationDTO.getLat() == null || locationDTO.getLng() == null) {
            navLayout.setVisibility(View.GONE);
            return "-";
        }

        navLayout.setVisibility(View.VISIBLE);

        return locationDTO.getFormattedDistanceToMe(lat, lng);
    }

    private void updateDistance() {
        // Distance needs location permission and loaded detail. Index 1 of getCurrentLngLat is
        // read as latitude and index 0 as longitude.
        if (isHaveLocationPermission() && storeDetail != null) {
            distanceView.setVisibility(View.VISIBLE);
            LocationDTO location = storeDetail.getLocation();
            double[] currentLngLat = LocationManager.getCurrentLngLat();
            distanceView.setText(formatDistance(location, currentLngLat[1], currentLngLat[0]));
        } else {
            distanceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan://分享门店
                showSharePopup(v);
                break;
            case R.id.iv_vip_help:
                InnerBrowserActivity.startBrowser(this, "会员说明", UrlUtils.getVipHelpUrl());
                break;
            case R.id.ll_add_collection://收藏门店
                if (AppContext.self().isLogged()) {
                    // collected is boxed. A null value is reported as a data failure rather than
                    // guessed.
                    if (collected == null) {
                        T.show(getResources().getString(R.string.store_data_failed));
                        return;
                    }
                    // The follow or unfollow result arrives in onCancelResult.
                    if (collected) {
                        executer.toggleFollow(false, storeId);//执行取消关注
                    } else {
                        executer.toggleFollow(true, storeId);//执行关注
                    }
                } else {
                    // Login with code 1001 reloads the store whatever the login result.
                    LoginActivity.startForResult(this, 1001);
                }

                break;

            case R.id.ll_nav_layout:
                navigateToStore();
                break;

            case R.id.tv_store_address:
            case R.id.tv_store_distance:
                openStoreLocation();
                break;

            case R.id.tv_add_vip:
                if (AppContext.self().isLogged()) {
                    showVipDialog(getResources().getString(R.string.store_add_vip_tip), -1);

                } else {
                    // After a login with 1005, the reload offers the card dialog if the user has
                    // no card.
                    LoginActivity.startForResult(this, 1005);
                }

                break;
            case R.id.tv_shop_recharge:
                onRechargeClick();
                break;
            case R.id.tv_check_all://查看全部商品
                StoreAllGoodsActivity.start(this,storeId);
                break;
            case R.id.tv_add_oil:
                addFuel();
                break;
            case R.id.shop_padding_view_content:
                // Only a closed store with a non-empty reason shows a tip.
                if (this.storeClosed == true && !TextUtils.isEmpty(this.closedReason)) {
                    showTip(this.closedReason);
                }
                break;
            case R.id.refresh:
                this.executer.loadStoreDetail(this.storeId, 0);
                break;
        }
    }

    private void addFuel() {
        if (!AppContext.self().isLogged()) {
            // With code 1002, onActivityResult reloads and clicks the add-oil button again,
            // re-entering this method signed in.
            LoginActivity.startForResult(StoreNewActivity.this, 1002);
            return;
        }
        // A storeId of 0 is reported as a data failure. The -1 default from a missing extra passes
        // this check.
        if (storeId != 0) {
            //有加油优惠券时先弹窗提示领取,否则直接去加油
            if (storeDetail.getIsHaveFuelCoupon() == 1) {
                CustomDialog dialog = createCouponDialog(getResources().getString(R.string.store_oil));
                dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The scroll is posted to the view so it runs after the current click
                        // handling, while the dialog is dismissed right away.
                        storeScrollView.post(() -> {
                            storeScrollView.fling(0);
                            storeScrollView.smoothScrollTo(0, couponWidget.getTop());
                        });
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                        DistributionAddFuelActivity.start(StoreNewActivity.this, storeId, null);
                    }
                });
                dialog.show();
            } else {
                DistributionAddFuelActivity.start(StoreNewActivity.this, storeId, null);
            }
        } else {
            T.show(getResources().getString(R.string.store_data_failed));
        }
    }

    private CustomDialog createCouponDialog(String type) {
        CustomDialog dialog = new CustomDialog(StoreNewActivity.this);
        // The format string receives the service name twice.
        dialog.setMessage(String.format(getResources().getString(R.string.store_coupon_tip), type, type));
        dialog.setPositive(getResources().getString(R.string.store_coupon_get));
        dialog.setNegtive(getResources().getString(R.string.store_coupon_skip));
        return dialog;
    }

    private void onRechargeClick() {
        if (!AppContext.self().isLogged()) {
            LoginActivity.startForResult(this, 1001);
            return;
        }

        if (vipCardHeld == null) {
            T.show(getResources().getString(R.string.store_data_failed));
            return;
        }

        // Without a card nothing happens; the recharge button is shown only when a card is held.
        if (vipCardHeld) {
            CarWasherRechargeActivity.start(this, storeId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1002 to 1006 act only on RESULT_OK, while 1001 and 1008 below reload whatever the
        // result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                this.executer.loadStoreDetail(this.storeId, 0);//刷新数据
                // The click re-enters addFuel signed in. It still uses the current storeDetail,
                // because the reload above has not answered yet.
                addOilButton.performClick();
            } else if (requestCode == 1003) {
                storeScrollView.fling(0);
                // The scroll uses the current layout. The reload with 1003 then replays the
                // pending wash tap.
                storeScrollView.smoothScrollTo(0, washCarWidget.getTop());
                executer.loadStoreDetail(storeId, 1003);//洗车
            } else if (requestCode == 1004) {
                storeScrollView.fling(0);
                storeScrollView.smoothScrollTo(0, fetchWaterWidget.getTop());
                executer.loadStoreDetail(storeId, 1004);//取水
            } else if (requestCode == 1005) {
                storeScrollView.fling(0);
                storeScrollView.smoothScrollTo(0, contentLayout.getTop());
                executer.loadStoreDetail(storeId, 1005);//会员卡
            }else if(1006 == requestCode){
                executer.loadStoreDetail(storeId, 0);
            }
        }
        if (requestCode == 1001) {
            executer.loadStoreDetail(this.storeId, 0);
        }
        if(requestCode == 1008){
            executer.loadStoreDetail(this.storeId, 1008);
        }
    }

    private void showSharePopup(View target) {
        BasePopupWindowWithIcon popupWindow = new BasePopupWindowWithIcon(this);

        // Without loaded detail the popup is never shown.
        if (storeDetail == null) return;

        ShareBean shareData = storeDetail.getShareData();
        if (shareData != null) {
            popupWindow.addItem(getResources().getString(R.string.store_share), R.mipmap.ic_share_black, () -> {
                popupWindow.dismiss();
                UmengUtil.umengEvent(mContext, UEventEnum.UEMNG_EVENT_ID_3331.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3331.getEvent_Action());

                // Share uses the title, link, text and picture from the store's share data,
                // anchored to the scan button.
                showThirdPopupWindow(scanButton,shareData.getShareTitle(),shareData.getShareUrl(),shareData.getShareContent(),shareData.getSharePic());

            });
        }

        if (!TextUtils.isEmpty(storeDetail.getPhoneNum())) {
            popupWindow.addItem(getResources().getString(R.string.store_share_phone), R.mipmap.ic_dial_black, () -> {
                popupWindow.dismiss();

                try {
                    Intent callPhoneIntent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only fills in the dialer. Any exception from starting it is
                    // printed and swallowed.
                    callPhoneIntent.setData(Uri.parse("tel:" + storeDetail.getPhoneNum()));
                    this.startActivity(callPhoneIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        popupWindow.show(target);
    }

    private void bindBanner(StoreDetailResponse response) {
        List<String> bannerList = response.getListSceneUrls();
        AppLogger.log("setBannerData size = " + bannerList);
        // A missing or empty list is replaced with a one-element placeholder list, so the banner
        // has one page and the counter stays hidden.
        if (bannerList == null || bannerList.isEmpty()) {
            bannerList = new ArrayList<>();
            bannerList.add("");
        }
        //设置图片集合
        shopBanner.setImages(bannerList);
        shopBanner.isAutoPlay(true);
        // The counter shows only with two or more images. Its text is set when the page changes.
        bannerCountView.setVisibility(bannerList.size() <= 1 ? View.GONE : View.VISIBLE);

        shopBanner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                try {
                    // Each path is loaded with the store placeholder image as a fallback. A failed
                    // cast or load is printed and ignored.
                    ImageLoader.loadWithFallback((String) path, imageView, R.mipmap.store_moren);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shopBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based over the response's own list. For example, page index 2
                // of 5 images shows "3/5".
                bannerCountView.setText(String.format("%s/%s", String.valueOf(position+1), String.valueOf(storeDetail.getListSceneUrls().size())));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //开始轮播
        shopBanner.start();
        // A storeIsOpen value of 0 means closed; any other value counts as open.
        storeClosed = response.getStoreIsOpen() == 0;
        closedReason = response.getStoreClosedReason();

        // Opening hours are shown only for an open store that has hours set.
        if (!storeClosed && !TextUtils.isEmpty(storeDetail.getOpenTime())) {
            businessTimeView.setVisibility(View.VISIBLE);
            businessTimeView.setText(String.format(getResources().getString(R.string.store_open_time), storeDetail.getOpenTime()));
        } else {
            businessTimeView.setVisibility(View.GONE);
        }

        if (storeClosed) {
            closedView.setVisibility(View.VISIBLE);
            paddingContentView.setVisibility(View.VISIBLE);
        } else {
            paddingContentView.setVisibility(View.GONE);
            closedView.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by all instances; formats the balance with exactly two decimals.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private SpannableStringBuilder buildBalanceText(Long rawBalance) {
        // A null balance counts as 0. The value is divided by 100 before formatting, so 12345
        // shows as "123.45" and null as "0.00".
        long balance = rawBalance == null ? 0 : rawBalance;
        String balanceWithPrefix = getResources().getString(R.string.store_balance) + decimalFormat.format(balance / 100d);
        SpannableStringBuilder ssb = new SpannableStringBuilder(balanceWithPrefix);
        // The prefix is colored black and the amount red; the split index is the prefix length.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.back_black)), 0, getResources().getString(R.string.store_balance).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_red_color)), getResources().getString(R.string.store_balance).length(), balanceWithPrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    /** The freshly loaded entry of the device tapped before the login: the rows are shown nearest first, the list comes in the server's order. */
    private static IotItemBean sameDevice(List<IotItemBean> fresh, IotItemBean tapped) {
        // Matches by device id with TextUtils.equals. When no fresh entry matches, the tapped bean
        // is returned unchanged.
        for (IotItemBean bean : fresh) if (TextUtils.equals(bean.getIotId(), tapped.getIotId())) return bean;
        return tapped;
    }

    private void handleServiceItem(IotItemBean bean, String tip) {

        // A device with a coupon offers the coupon first: confirm scrolls to the coupon widget,
        // and skip follows the device's jump data.
        if(bean.getIsHaveCoupon()==1){
            CustomDialog dialog=createCouponDialog(tip);
            dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {

                    storeScrollView.post(() -> {
                        storeScrollView.fling(0);
                        storeScrollView.smoothScrollTo(0, couponWidget.getTop());
                    });
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick() {
                    // With no jump data, the skip button leaves the dialog open.
                    if (bean.getJumpData() != null) {
                        AppLogger.log("jumpData is = " + bean.getJumpData().toJsonString());
                        dialog.dismiss();
                        AppJumpDataUtils.jumpToActivity((Activity) mContext, bean.getJumpData());
                    }
                }
            });
            dialog.show();
        }else {
            if (bean.getJumpData() != null) {
                AppLogger.log("jumpData is = " + bean.getJumpData().toJsonString());
                AppJumpDataUtils.jumpToActivity((Activity) mContext, bean.getJumpData());
            }
        }

    }

    private void openStoreLocation() {
        if (storeDetail == null) return;
        // Coordinates default to 0 when the location is missing or a getter throws; those
        // exceptions are swallowed.
        double lat = 0;
        try {
            lat = storeDetail.getLocation().getLat();
        } catch (Exception e) {
        }
        double lng = 0;
        try {
            lng = storeDetail.getLocation().getLng();
        } catch (Exception e) {
        }
        String address = storeDetail.getAddress();
        // Opens the map when both coordinates are non-zero or an address exists. For example,
        // latitude 0 with a non-empty address still opens it.
        if (lat != 0 && lng != 0 || !TextUtils.isEmpty(address)) {
            ShopLocationActivity.start(this, lat, lng, address);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(RechargeEvent events) {

       loadStoreDetail();
    }

    private void initLocation() {
        locationManager = LocationManager.self();
        locationManager.addLocationListener(this);

        // Without permission, the request result arrives in onLocationPermissionGrantResult.
        if (isHaveLocationPermission()) {
            locationManager.requestLocation(this);
        } else {
            requestPermissionForLocation();
        }
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            // Stops location updates from reaching this screen after it is destroyed.
            locationManager.removeListener(this);
        }
        super.onDestroy();
    }

    private void bindServiceWidgets() {
        // Location callbacks can run before the first response, hence the null check.
        // bindStoreDetail calls this again once data arrives.
        if (storeDetail == null) return;
        AppLogger.log("washIots = " + storeDetail.getListToWashIot());
        // Each widget gets the user position (null after a location failure), its own device list
        // and a type tag.
        washCarWidget.showIotItems(userLatLng, storeDetail.getListToWashIot(), "WASH_CAR");
        washCarWidget.setWidgetItemListener((dto, pos) -> {
            if (!AppContext.self().isLogged()) {
                // Signed out: the tap is remembered, the login runs with 1003, and the reload
                // replays the tap.
                pendingWashIndex = pos;
                pendingWashItem = dto;
                LoginActivity.startForResult(this, 1003);
                return;
            }
            // Signed in: the pending tap is cleared so a later reload does not replay it.
            pendingWashItem = null;
            pendingWashIndex = -1;
            handleServiceItem(dto, getResources().getString(R.string.store_wash_car));
        });

        fetchWaterWidget.showIotItems(userLatLng, storeDetail.getListToGetaterIot(), "FETCH_WATER");
        fetchWaterWidget.setWidgetItemListener((dto, pos) -> {
            if (!AppContext.self().isLogged()) {
                pendingFetchIndex = pos;
                pendingFetchItem = dto;
                LoginActivity.startForResult(this, 1004);
                return;
            }
            pendingFetchItem = null;
            pendingWashIndex = -1;
            handleServiceItem(dto, getResources().getString(R.string.fetch_water));
        });

        showerWidget.showIotItems(userLatLng, storeDetail.getListToShowerIot(), "SHOWER");
        showerWidget.setWidgetItemListener((bean, position) -> {
            if (!AppContext.self().isLogged()) {
                pendingShowerIndex = position;
                pendingShowerItem = bean;
                LoginActivity.startForResult(this, 1009);
                return;
            }
            pendingShowerItem = null;
            pendingShowerIndex = -1;
            handleServiceItem(bean, getResources().getString(R.string.to_shower));
        });
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A fix clears any earlier failure, then the widgets and distance are rebound with the new
        // position.
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        locationFailed = false;
        userLatLng = new LatLng(lat, lng);
        bindServiceWidgets();
        updateDistance();
    }

    @Override
    public void onLocationError() {
        // A failure still binds the widgets, with a null position.
        locationFailed = true;
        bindServiceWidgets();
    }

    @Override
    public void onLocationPermissionGrantResult(boolean isSuccess, boolean hasShownRationale) {
        if (isSuccess) {
            // Permission granted: the fix arrives through onLocationChanged.
            locationManager.requestLocation(this);
            locationFailed = false;
        } else {
            locationFailed = true;
            bindServiceWidgets();
        }
    }

    /**
     * 执行地图的导航功能
     */
    private void navigateToStore() {

        //判断地图app是否存在
        List<ThirdMapBean> mapList =ThirdMapsUtils.getMapApk(mContext);
        // Index 1 is used as latitude and index 0 as longitude, the same order as in
        // updateDistance.
        double[] gps = LocationManager.getCurrentLngLat();//获取当前用户的经纬度
        LatLng startLatLng = new LatLng(gps[1], gps[0]);//用户的经纬度
        LocationDTO location = storeDetail.getLocation();
        String name = storeDetail.getTitle();          //目的地名
        // Without a store location, the navigation entry does nothing.
        if (location != null) {
            double aLat = location.getLatSafe();
            double aLon = location.getLngSafe();
            LatLng endLatLng = new LatLng(aLat, aLon);

            // With exactly one map entry, the AMap route page opens at once. Otherwise every entry
            // gets the start and end points, and the user picks one from the chooser.
            if (mapList.size() == 1) {
                AMapNavi.getInstance(mContext).setUseInnerVoice(true);//路径规划的时候是否使用内置语音
                AmapNaviPage.getInstance().showRouteActivity(mContext, new AmapNaviParams(new Poi(getResources().getString(R.string.current_location), startLatLng, ""), null, new Poi(name, endLatLng, ""), AmapNaviType.DRIVER), null);

            }  else {
                for (int i = 0; i <mapList.size() ; i++) {
                    mapList.get(i).setEndName(name);
                    mapList.get(i).setStartLat(gps[1]);
                    mapList.get(i).setStartLon(gps[0]);
                    mapList.get(i).setEndLat(endLatLng.latitude);
                    mapList.get(i).setEndLon(endLatLng.longitude);
                }

                showMapChooser(mContext, findViewById(R.id.ll_container_layout), mapList, name);
            }
        }
    }

    private void showVipDialog(String tip,int requestCode) {
        CustomDialog dialog = new CustomDialog(StoreNewActivity.this);
        dialog.setMessage(tip);
        dialog.setPositive(getResources().getString(R.string.dialog_confirm));
        dialog.setNegtive(getResources().getString(R.string.dialog_cancel));
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                StoreNewActivity.this.showLoading(StoreNewActivity.this.getResources().getString(R.string.store_handle_vip),null);
                // The request code returns in onCountLoaded: -1 from the add-card paths, 1008 from
                // the floating invite view.
                StoreNewActivity.this.executer.submitStoreInfo(StoreNewActivity.this.storeId, null, null, null, null, null, null, requestCode);
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * @param context  对应的activity
     * @param anchor   对应的布局
     * @param datalist ListView对应的集合
     * @param name     目的地名
     */
    private void showMapChooser(Context context, View anchor, List<ThirdMapBean> datalist, String name) {
        View view = LayoutInflater.from(context).inflate(R.layout.window_thirdmaps, null);
        PopupWindow mPopupWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWin.setFocusable(true);
        //允许填充背景色
        mPopupWin.setBackgroundDrawable(new BitmapDrawable());

        mPopupWin.setAnimationStyle(R.style.Popupwindow);
        int[] array = new int[2];
        // Reads the anchor's screen position; its y value is passed negated as the popup offset.
        anchor.getLocationOnScreen(array);

        mPopupWin.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, 0, -array[1]);
        // Dims the window while the chooser is open. The dismiss listener restores full opacity.
        WindowAlphaUtil.setWindowAlpha(this, 0.7f);
        mPopupWin.setOnDismissListener(() -> WindowAlphaUtil.setWindowAlpha(StoreNewActivity.this, 1.0f));

        final ListView mLvShareDialogContentSub = (ListView) view.findViewById(R.id.list);
        ThirdMapAdapter thirdMapAdapter = new ThirdMapAdapter(context, datalist);
        mLvShareDialogContentSub.setAdapter(thirdMapAdapter);

        mLvShareDialogContentSub.setOnItemClickListener((parent, view1, position, id) -> {
            ThirdMapBean item = (ThirdMapBean) parent.getItemAtPosition(position);
            // Type 0 opens the AMap route page, starting from
            // LocationManager.getCurrentLocation(). Other types are handed to ThirdMapsUtils along
            // with the popup.
            if (item.getType() == 0) {
                AMapNavi.getInstance(context).setUseInnerVoice(true);//路径规划的时候是否使用内置语音
                LatLng latLng = new LatLng(item.getEndLat(), item.getEndLon());
                double[] currentLngLat = LocationManager.getCurrentLocation();
                LatLng latLng1= new LatLng(currentLngLat[1],currentLngLat[0]);
                AmapNaviPage.getInstance().showRouteActivity(context, new AmapNaviParams(new Poi(getResources().getString(R.string.current_location),latLng1,""),null , new Poi(name,latLng,""),AmapNaviType.DRIVER), null);
                mPopupWin.dismiss();
            } else {
                //跳转第三方地图应用
                ThirdMapsUtils.junpToThirdMap(item, context, mPopupWin);

            }
        });

        //取消按钮
        view.findViewById(R.id.cancle).setOnClickListener(v -> mPopupWin.dismiss());

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       if(KeyEvent.KEYCODE_BACK == keyCode){
           // On the back key, the main screen is started first if it has not been loaded, then the
           // default handling runs.
           ensureMainLoaded();
       }
        return super.onKeyDown(keyCode, event);
    }

    private void ensureMainLoaded(){
        if(!AppContext.self().isLoadedMark()){
            MainActivity.startMainActivity(this);
        }
    }

}
