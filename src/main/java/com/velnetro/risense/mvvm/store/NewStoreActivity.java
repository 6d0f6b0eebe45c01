/*
 * Shows one store's detail page, driven by a single LiveData of StoreDetailResponse that onCreate
 * observes after reading the "storeId" extra. Each emission either switches to the empty container
 * or runs bindStoreDetail. bindStoreDetail caches the response in storeDetail, then fills the
 * header, banner, VIP card, coupons, wash-car and fetch-water widgets, recommended products and
 * the top-right more button. The popup and the banner page listener later read that cached field.
 * Service and add-VIP clicks made while logged out start LoginActivity with request codes 1003,
 * 1004 or 1005. onActivityResult then reloads the detail and resumes the action, using
 * pendingServiceItem for the service clicks.
 */
package com.velnetro.risense.mvvm.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.cytaza.server.packet.user.response.common.Response;
import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BasePopupWindowWithIcon;
import com.velnetro.risense.common.utils.AppJumpDataUtils;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.common.weight.GridDividerItemDecoration;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.common.weight.starview.RatingStarView;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.presenter.adapter.StoreDetailShopAdapter;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.ShareBean;
import com.velnetro.risense.repertory.bean.VipCard;
import com.velnetro.risense.repertory.bean.response.IotItemBean;
import com.velnetro.risense.repertory.bean.response.StoreDetailResponse;
import com.velnetro.risense.view.ShopResumeWidgetCoupon;
import com.velnetro.risense.view.ShopResumeWidgetPrice;
import com.velnetro.risense.view.ShopResumeWidgetWashCar;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NewStoreActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set only by bindStoreDetail and stays null until the first non-null response is bound;
     * showMorePopup returns early while it is null.
     */
    @Nullable
    private StoreDetailResponse storeDetail;
    /**
     * ViewModel
     */
    private NewStoreViewModel viewModel;
    private ImageView backButton;
    private TextView titleView;
    private ImageView scanButton;
    private Long storeId;
    /**
     * Mirrors the last state passed to bindCollected.
     */
    private Boolean collected = false;
    /**
     * Written by bindVipCard on every bind, true only when logged in and the card reports one.
     */
    private Boolean hasVipCard = false;
    private Banner banner;
    private TextView businessTimeView;
    private TextView bannerCountView;
    private TextView nameView;
    private TextView typeView;
    private TextView saleView;
    private RatingStarView ratingView;
    private TextView starNumView;
    private TextView distanceView;
    private TextView addressView;
    private TextView addVipButton;
    private ImageView vipHelpIcon;
    private TextView balanceView;
    private TextView rechargeButton;
    private ShopResumeWidgetCoupon couponWidget;
    private LinearLayout oilLayout;
    private ShopResumeWidgetPrice oilPriceWidget;
    private TextView addOilButton;
    private TextView collectionCountView;
    private LinearLayout collectionLayout;
    private ImageView collectionIcon;
    private TextView collectionText;
    private TextView checkAllButton;
    private RelativeLayout recommendLayout;
    private RecyclerView recommendRecycler;
    private StoreDetailShopAdapter recommendAdapter;
    private LinearLayout emptyContainer;
    private NestedScrollView storeContainer;
    private TextView refreshButton;
    private ShopResumeWidgetWashCar washCarWidget;
    private ShopResumeWidgetWashCar fetchWaterWidget;
    /**
     * 登录前点击的洗车/接水项，登录后继续处理
     */
    @Nullable
    private IotItemBean pendingServiceItem;
    /**
     * ADD VIP 的订阅
     */
    private Observer<Response> membershipObserver = response -> {

    };
    /**
     * 门店详情的订阅
     */
    private final Observer<StoreDetailResponse> storeDetailObserver = response -> {
        AppLogger.debug("response =" + response);
        // Code 0 is the only success value; a null response or any other code, including the error
        // codes copied from a failed request, hides the detail and shows the empty container.
        if (response == null || response.getCode() != 0) {
            storeContainer.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            return;
        }
        AppLogger.debug("response is notNull =" + response.toJsonString());
        // Login state is read at emission time, so the VIP card and coupon sections reflect
        // whether the user is logged in when the data arrives.
        bindStoreDetail(AppContext.self().isLogged(), response);
    };

    /**
     * 绑定会员卡信息
     */
    private void bindVipCard(StoreDetailResponse storeDetail, boolean loggedIn) {
        VipCard vipCard = storeDetail.getVipCard();
        // 存在会员卡信息
        if (loggedIn && vipCard.isHaveVipCard()) {
            hasVipCard = true;
            // 显示余额和充值
            addVipButton.setVisibility(View.GONE);
            vipHelpIcon.setVisibility(View.GONE);
            balanceView.setVisibility(View.VISIBLE);
            rechargeButton.setVisibility(View.VISIBLE);

            // The balance is in hundredths, for example 12345 is shown as the balance label
            // followed by 123.45.
            balanceView.setText(buildBalanceText(vipCard.getBalance()));
        }
        // 展示添加会员的提示
        else {
            hasVipCard = false;
            // 隐藏余额和充值
            addVipButton.setVisibility(View.VISIBLE);
            vipHelpIcon.setVisibility(View.VISIBLE);
            balanceView.setVisibility(View.GONE);
            rechargeButton.setVisibility(View.GONE);

        }
        // The count is a string; for example "12" becomes "12" plus the store_collect_num suffix,
        // while a null or empty count clears the text.
        if (!TextUtils.isEmpty(storeDetail.getCollectCount())) {
            collectionCountView.setText(String.format("%s%s"
                    , storeDetail.getCollectCount()
                    , getResources().getString(R.string.store_collect_num)
            ));
        } else {
            collectionCountView.setText("");
        }
        // Collected state is refreshed on every bind, so a reload after login shows that user's
        // favourite status.
        bindCollected(storeDetail.isFaved());
    }

    /**
     * 绑定门店信息
     */
    private void bindStoreDetail(final boolean loggedIn, final StoreDetailResponse storeDetail) {
        // A null response shows the same empty state as a failed one.
        if (storeDetail == null) {
            storeContainer.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            return;
        }
        // Must be set before bindStoreHeader, because bindBanner reads the opening time and the
        // page-count list from this field rather than from its argument.
        this.storeDetail = storeDetail;

        storeContainer.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);

        bindStoreHeader(storeDetail);
        bindVipCard(storeDetail, loggedIn);
        // Coupons are bound only for logged-in users; otherwise the widget keeps whatever it
        // showed before.
        if (loggedIn) {
            couponWidget.bindDetailData(storeDetail);
        }
        // 洗车和接水
        AppLogger.debug("washIots = " + storeDetail.getListToWashIot());
        // Listeners are replaced on every bind, and the login check runs at click time, not from
        // the loggedIn parameter.
        washCarWidget.setWidgetItemListener((item, position) -> {
            // 未登录有对应请求码
            if (AppContext.self().isLogged()) {
                handleServiceItemClick(item, getResources().getString(R.string.store_wash_car));
            } else {
                // Kept for onActivityResult; request code 1003 later selects the wash-car title.
                pendingServiceItem = item;
                LoginActivity.startForResult(NewStoreActivity.this, 1003);
            }
        });
        fetchWaterWidget.setWidgetItemListener((item, position) -> {
            // 未登录有对应请求码
            if (AppContext.self().isLogged()) {
                handleServiceItemClick(item, getResources().getString(R.string.fetch_water));
            } else {
                pendingServiceItem = item;
                // Request code 1004 later selects the fetch-water title.
                LoginActivity.startForResult(NewStoreActivity.this, 1004);
            }
        });
        // Only the value 1 shows the check-all button.
        checkAllButton.setVisibility(storeDetail.getIsHaveMoreProduct() == 1 ? View.VISIBLE : View.GONE);
        List products = storeDetail.getListProductListItem();
        if (products != null && !products.isEmpty()) {
            // The adapter receives the raw list; the click handler opens details only for
            // ProductListDto entries.
            recommendAdapter.replaceItems(products);
            recommendRecycler.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendRecycler.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
        }
        // The more button is visible only if the popup would have at least one item.
        scanButton.setVisibility(hasContactOrShare(storeDetail) ? View.VISIBLE : View.GONE);
    }

    /**
     * 绑定门店头部信息
     */
    private void bindStoreHeader(StoreDetailResponse detailResponse) {
        // 绑定banner的数据
        bindBanner(detailResponse);
        // 绑定名称
        nameView.setText(detailResponse.getTitle());
        // 绑定商铺类型
        if ("三方合作店铺".equalsIgnoreCase(detailResponse.getShowStoreType())) {
            // Any store type other than this exact text (ignoring case) is labelled as
            // self-operated.
            typeView.setText("三方合作店铺");
        } else {
            typeView.setText("星途自营店");
        }
        saleView.setVisibility(View.GONE);
        // 绑定评分
        double star = detailResponse.getStar();
        // Zero or negative scores show an empty rating and the no-score text instead of a number.
        if (star <= 0) {
            ratingView.setRating(0.f);
            starNumView.setText(getResources().getString(R.string.store_no_star));
        } else {
            // The bar gets a rounded value (4.3 becomes 4.5), while the text keeps the raw score.
            ratingView.setRating(toRatingStars(star));
            starNumView.setText(String.valueOf(detailResponse.getStar()));
        }

        // 绑定距离和地址
        LocationDTO locationDTO = detailResponse.getLocation();
        // Index 1 is passed as latitude and index 0 as longitude, matching the
        // longitude-then-latitude order of getCurrentLngLat.
        double[] ownLocation = LocationManager.getCurrentLngLat();
        distanceView.setText(formatDistance(locationDTO, ownLocation[1], ownLocation[0]));
        addressView.setText(detailResponse.getAddress());
    }

    private String formatDistance(LocationDTO location, double latitude, double longitude) {
        // A store without a location shows "0m" instead of a real distance.
        if (location == null) return "0m";
        return location.getFormattedDistanceToMe(latitude, longitude);
    }

    /**
     * 创建普惠券的Dialog
     */
    private CustomDialog createCouponDialog(final String serviceTitle) {
        CustomDialog dialog = new CustomDialog(this);
        // The service title fills both placeholders of the coupon tip.
        dialog.setMessage(String.format(getResources().getString(R.string.store_coupon_tip), serviceTitle, serviceTitle));
        dialog.setPositive(getResources().getString(R.string.store_coupon_get));
        dialog.setNegtive(getResources().getString(R.string.store_coupon_skip));
        return dialog;
    }

    /**
     * 初始化推荐列表的配置
     */
    private void initRecommendList() {
        // Two columns, matching the column count given to the divider decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Item width is the screen width minus 15dp on each side and one 8dp gap, halved; with
        // 15dp = 45px and 8dp = 24px on a 1080px screen that is (1080 - 90 - 24) / 2 = 483px.
        recommendAdapter = new StoreDetailShopAdapter(this,
                (WindowUtils.getWidthpx(this) - WindowUtils.dp2px(this, 15) * 2 - WindowUtils.dp2px(this, 8) * 1) / 2);
        recommendRecycler.setLayoutManager(gridLayoutManager);
        recommendRecycler.setHasFixedSize(true);
        // The 8dp gap and 15dp edge spacing must match the sizes used in the item-width
        // calculation above.
        recommendRecycler.addItemDecoration(new GridDividerItemDecoration(2, WindowUtils.dp2px(this, 8), WindowUtils.dp2px(this, 15), 0, 0));
        // 去掉闪烁
        ((SimpleItemAnimator) recommendRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // The list sits inside the NestedScrollView, so the outer view does all the scrolling.
        recommendRecycler.setNestedScrollingEnabled(false);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((view, position) -> {
            // Product taps open details only while the client store flag is enabled.
            if (ClientTempManager.self().getisenableStore()) {//跳转商品详情页面
                Intent intent = new Intent(this, ShopDetailsActivity.class);
                Object object = recommendAdapter.getItems().get(position);
                if (object instanceof ProductListDto) {
                    // ShopDetailsActivity receives the product id under the "shopId" key.
                    intent.putExtra("shopId", ((ProductListDto) object).getProductId());
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * 是否存在联系商家号码或者分享
     */
    private boolean hasContactOrShare(@Nullable StoreDetailResponse storeDetail) {
        if (storeDetail == null) return false;
        // True when there is a phone number or any share data, which are the two entries
        // showMorePopup can add.
        return !TextUtils.isEmpty(storeDetail.getPhoneNum()) || storeDetail.getShareData() != null;
    }

    /**
     * 展示分享/拨号的弹出层
     */
    private void showMorePopup(View view) {
        BasePopupWindowWithIcon popupWindow = new BasePopupWindowWithIcon(this);
        // With no detail bound yet, the popup is never shown.
        if (storeDetail == null) return;
        ShareBean shareBean = storeDetail.getShareData();
        if (shareBean != null) {
            popupWindow.addItem(getResources().getString(R.string.store_share), R.mipmap.ic_share_black, () -> {
                popupWindow.dismiss();
                UmengUtil.umengEvent(mContext, UEventEnum.UEMNG_EVENT_ID_3325.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3325.getEvent_Action());
                // The share panel is anchored to the more button whatever view opened the popup.
                showThirdPopupWindow(scanButton, shareBean.getShareTitle(), shareBean.getShareUrl(), shareBean.getShareContent(), shareBean.getSharePic());
            });
        }
        if (!TextUtils.isEmpty(storeDetail.getPhoneNum())) {
            popupWindow.addItem(getResources().getString(R.string.store_share_phone), R.mipmap.ic_dial_black, () -> {
                popupWindow.dismiss();
                // Starting a dial intent fails if no app can handle it, so the exception is caught
                // and only printed.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The number is used as given after the "tel:" scheme.
                    Uri data = Uri.parse("tel:" + storeDetail.getPhoneNum());
                    intent.setData(data);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        popupWindow.show(view);
    }

    /**
     * 绑定收藏的数据
     */
    private void bindCollected(boolean collected) {
        // Selected state, red text and a hidden plus icon mark a collected store; white text and a
        // visible icon mark one that is not.
        collectionText.setText(collected ? getResources().getString(R.string.store_collected) : getResources().getString(R.string.store_collect));
        collectionLayout.setSelected(collected);
        this.collected = collected;
        collectionText.setTextColor(collected ? getResources().getColor(R.color.red_ffe62d4f) : getResources().getColor(R.color.white));
        collectionIcon.setVisibility(collected ? View.GONE : View.VISIBLE);
    }

    /**
     * 绑定Banner的数据
     */
    private void bindBanner(StoreDetailResponse result) {

        List<String> datas = result.getListSceneUrls();
        AppLogger.debug("setBannerData size = " + datas);
        // With no scene images the banner still gets one page with an empty URL, so the image
        // loader shows its store_moren image in place of an empty banner.
        if (datas == null || datas.isEmpty()) {
            datas = new ArrayList<>();
            datas.add("");
        }
        banner.setImages(datas);
        banner.isAutoPlay(false);
        // The page counter only appears when there are at least two images.
        bannerCountView.setVisibility(datas.size() <= 1 ? View.GONE : View.VISIBLE);
        banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                try {
                    // The banner is given only strings, so the cast holds; any load error is
                    // printed rather than thrown.
                    String url = (String) path;
                    ImageLoader.loadWithFallback(url, imageView, R.mipmap.store_moren);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based index over the cached detail's image count, for example position
                // 0 of 3 images shows "1/3".
                bannerCountView.setText(String.format("%s/%s", String.valueOf(position + 1), String.valueOf(storeDetail.getListSceneUrls().size())));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.start();
        // Reads the cached detail, which bindStoreDetail sets before this runs.
        if (!TextUtils.isEmpty(storeDetail.getOpenTime())) {
            businessTimeView.setVisibility(View.VISIBLE);
            businessTimeView.setText(String.format(getResources().getString(R.string.store_open_time), storeDetail.getOpenTime()));
        } else {
            businessTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * 观测门店详情
     */
    private void observeStoreDetail() {
        // Each call starts a fresh request, but the repository returns the same LiveData instance;
        // adding the same observer again for this activity does not register it twice.
        viewModel
                .getStoreDetail(storeId)
                .observe(this, storeDetailObserver);
    }

    /**
     * 处理洗车和接水的业务
     */
    private void handleServiceItemClick(IotItemBean item, String serviceTitle) {
        // 需要弹窗确认
        if (item.getIsHaveCoupon() == 1) {
            // A flag value of 1 asks about the coupon before continuing; any other value jumps
            // straight to the item's target.
            CustomDialog dialog = createCouponDialog(serviceTitle);
            // The get-coupon button only closes the dialog; the skip button follows the jump data,
            // and if there is none the dialog stays open.
            dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick() {
                    if (item.getJumpData() != null) {
                        AppLogger.debug("jumpData is = " + item.getJumpData().toJsonString());
                        dialog.dismiss();
                        AppJumpDataUtils.jumpToActivity((Activity) NewStoreActivity.this.mContext, item.getJumpData());
                    }
                }
            });
            dialog.show();
        }
        // 直接跳转
        else if (item.getJumpData() != null) {
            AppLogger.debug("jumpData is = " + item.getJumpData().toJsonString());
            AppJumpDataUtils.jumpToActivity((Activity) mContext, item.getJumpData());
        }
    }

    /**
     * 构建余额
     * 余额：XXXXX
     */
    private SpannableStringBuilder buildBalanceText(@Nullable Long balance) {
        // A missing balance is shown as zero.
        long temp = balance == null ? 0 : balance;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足
        String balanceTag = getResources().getString(R.string.store_balance);
        // Dividing by 100.0 with the "0.00" pattern always gives two decimals, for example 5
        // becomes 0.05 and 12345 becomes 123.45.
        String balanceContent = balanceTag + decimalFormat.format(temp / 100.0);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(balanceContent);
        // The label range [0, label length) is black and the amount range up to the end is red;
        // both spans are exclusive so text added later takes neither colour.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.back_black)),
                0, balanceTag.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_red_color)),
                balanceTag.length(), balanceContent.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 展示添加VIP会员卡的弹窗
     */
    private void showAddVipDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage(getResources().getString(R.string.store_add_vip_tip));
        dialog.setPositive(getResources().getString(R.string.dialog_confirm));
        dialog.setNegtive(getResources().getString(R.string.dialog_cancel));
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                // The request sends only the store id, with every card detail field null, and its
                // result goes to membershipObserver.
                showLoading(getResources().getString(R.string.store_handle_vip), null);
                viewModel
                        .enableMembershipCard(storeId, null, null, null, null, null, null)
                        .observe(NewStoreActivity.this, membershipObserver);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 从成为评分控件能够识别的数据
     */
    private float toRatingStars(double rating) {
        // Fractions from 0.1 to 0.9 become a half star and all others are dropped: 4.3 becomes
        // 4.5, 4.05 becomes 4.0 and 4.95 becomes 4.0.
        String ratingStr = String.valueOf(rating);
        float result;
        if (ratingStr.contains(".")) {
            // Prefixing "0" to the text from the last dot turns ".3" into "0.3" for parsing.
            double decimal = Float.parseFloat("0" + ratingStr.substring(ratingStr.lastIndexOf(".")));
            result = (int) rating + (decimal >= 0.1f && decimal <= 0.9f ? 0.5f : 0);
        } else result = (float) rating;
        return result;
    }

    @Override
    protected @Nullable
    app.frame.executor.ActivityExecutor initExecutor() {
        // No executor is supplied; all loading goes through the ViewModel.
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle bundle) {
        return R.layout.activity_store_detail_layout;
    }

    @Override
    protected void init() {
        storeContainer = findViewById(R.id.ll_store_container);
        emptyContainer = findViewById(R.id.ll_empty_container);
        backButton = findViewById(R.id.iv_back);
        scanButton = findViewById(R.id.iv_scan);
        titleView = findViewById(R.id.tv_title);
        // The scan button is reused as the more button, whose clicks open showMorePopup.
        scanButton.setImageDrawable(getResources().getDrawable(R.drawable.swdian));
        titleView.setText(getResources().getString(R.string.store_title));
        titleView.setTextColor(getResources().getColor(R.color.back_black));
        scanButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        banner = findViewById(R.id.banner_shop_detail);
        businessTimeView = findViewById(R.id.tv_business_time);
        bannerCountView = findViewById(R.id.tv_banner_count);
        distanceView = findViewById(R.id.tv_store_distance);
        addressView = findViewById(R.id.tv_store_address);
        nameView = findViewById(R.id.tv_shop_detail_name);
        typeView = findViewById(R.id.tv_shop_type);
        saleView = findViewById(R.id.tv_shop_sale);
        ratingView = findViewById(R.id.rb_shop_comment);
        starNumView = findViewById(R.id.tv_star_num);
        addVipButton = findViewById(R.id.tv_add_vip);
        vipHelpIcon = findViewById(R.id.iv_vip_help);
        balanceView = findViewById(R.id.tv_shop_balance);
        rechargeButton = findViewById(R.id.tv_shop_recharge);
        collectionCountView = findViewById(R.id.tv_collection_num);
        collectionLayout = findViewById(R.id.ll_add_collection);
        collectionIcon = findViewById(R.id.iv_add_collection);
        collectionText = findViewById(R.id.tv_add_collection);
        addVipButton.setOnClickListener(this);
        vipHelpIcon.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);

        couponWidget = findViewById(R.id.sc_store_coupon);

        oilLayout = findViewById(R.id.ll_oil);
        oilPriceWidget = findViewById(R.id.sw_store_oil);
        addOilButton = findViewById(R.id.tv_add_oil);
        washCarWidget = findViewById(R.id.shop_wash_car);
        fetchWaterWidget = findViewById(R.id.shop_fetch_water);
        addOilButton.setOnClickListener(this);

        checkAllButton = findViewById(R.id.tv_check_all);
        recommendLayout = findViewById(R.id.rl_store_recommend);
        recommendRecycler = findViewById(R.id.recycler_view_recommend);
        checkAllButton.setOnClickListener(this);

        refreshButton = findViewById(R.id.refresh);
        refreshButton.setOnClickListener(this);

        // Must run after recommendRecycler is looked up, because it configures that view.
        initRecommendList();
    }

    @Override
    public void onClick(View v) {
        // Only back, more and add VIP have cases; clicks from the other registered views reach the
        // empty default branch.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // 右上角更多
            case R.id.iv_scan:
                showMorePopup(v);
                break;
            // 添加VIP
            case R.id.tv_add_vip:
                // Logged-out users go to login with code 1005, which reopens this dialog in
                // onActivityResult.
                if (AppContext.self().isLogged()) showAddVipDialog();
                else LoginActivity.startForResult(this, 1005);
                break;
            default:

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the three login request codes continue, and only if the user is now logged in;
        // resultCode is ignored. If the user stays logged out the pending item is kept until the
        // next service click replaces it.
        if (requestCode < 1003 || requestCode > 1005 || !AppContext.self().isLogged()) return;
        // 登录后刷新门店详情并继续之前的操作
        observeStoreDetail();
        // Code 1005 reopens the add-VIP dialog; 1003 and 1004 replay the saved service item with
        // the wash-car or fetch-water title.
        if (requestCode == 1005) {
            showAddVipDialog();
        } else if (pendingServiceItem != null) {
            handleServiceItemClick(pendingServiceItem, getResources().getString(
                    requestCode == 1003 ? R.string.store_wash_car : R.string.fetch_water));
        }
        // Cleared after being replayed so a later login for add VIP cannot trigger it again.
        pendingServiceItem = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // A missing extra gives -1, which is still sent as the store id.
        storeId = getIntent().getLongExtra("storeId", -1);
        AppLogger.debug("onCreate mStoreId = " + storeId);
        // The ViewModel is scoped to this activity, so its repository and LiveData survive
        // configuration changes and a re-attached observer receives the last value again.
        viewModel = new ViewModelProvider(this).get(NewStoreViewModel.class);
        // 开始配置观测数据
        observeStoreDetail();
    }
}
