/*
 * Shows a store-detail panel that starts in a loading state and is filled by bindStoreDetail from
 * a store response: title, distance and address, comma-separated tag chips, an image banner with a
 * page counter, a VIP balance or join area, and an open/closed notice. All child views are looked
 * up in onFinishInflate, so every other method depends on that having run first. The host sets
 * fallback tags and bizType through setStoreInfo and receives clicks, retry requests and
 * layout-ready signals through OnWidgetEventCallback. Touch dispatch asks the host not to
 * intercept drags that begin on a banner with several pages, so those swipes reach the banner.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.LocationManager;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.repertory.bean.ItemBanner;
import com.velnetro.risense.repertory.bean.SceneBanner;
import com.velnetro.risense.repertory.bean.TopBean;
import com.velnetro.risense.repertory.bean.VipCard;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailFirstHalfResponse;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import app.frame.util.WindowAlphaUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopResumeWidgetDetail extends LinearLayout {
    private LottieAnimationView errorAnimation;
    /**
     * The error container doubles as the loading indicator: showLoading plays the animation in it,
     * and showError replaces the animation with a static failure image and a retry button.
     */
    private View errorContainer;
    private TextView errorText;
    private TextView retryText;

    private View headerContainer;
    private ImageView upIcon;
    private TextView titleText;

    private View moreIcon;
    private TextView distanceText;
    private TextView addressText;
    private LinearLayout summaryContainer;
    private HorizontalScrollView summaryScroll;
    private LinearLayout washContainer;
    private HorizontalScrollView washScroll;

    private View bodyContainer;
    private TextView storeCloseText;

    private Banner banner;
    private RelativeLayout bannerInfoContainer;
    private TextView businessTimeText;
    private TextView bannerCountText;
    /**
     * Visible only while the store is closed. Its height is copied from the banner's computed
     * height, and tapping it toasts the closed reason.
     */
    private View paddingView;

    private RelativeLayout vipContainer;
    private TextView balanceTitleText;
    private TextView balanceText;
    private TextView rechargeText;

    /**
     * Set by bindStoreDetail from getStoreIsOpen() == 0. While it is true, banner clicks are not
     * forwarded to the host.
     */
    private boolean storeClosed;
    /**
     * Position of the last ACTION_DOWN, relative to this view. It is reset to 0 on up or cancel.
     */
    private float touchDownX, touchDownY;

    /**
     * Replaced on each successful bind. After a bind the list is never empty, because an empty
     * list gets one blank item, so size() > 1 means there are real pages to swipe.
     */
    private List<ItemBanner> banners = new ArrayList<>();
    /**
     * Comma-separated fallback tags, used when the store's own tag string is empty.
     */
    private String defaultTags = "";
    /**
     * Starts as an empty string so the equals checks in updateMoreVisibility don't throw before a
     * store is bound.
     */
    private String bizType = "";

    /**
     * May be null. Every call site in this class checks it before use.
     */
    private OnWidgetEventCallback eventCallback = null;

    /**
     * Shows the more icon unless bizType is one of the two excluded values, and hides the
     * loading/error container. It never hides the icon itself, so bindStoreDetail hides it
     * separately for the excluded types.
     */
    private void updateMoreVisibility() {
        if (!bizType.equals("JIAYOU_CHEZHUBANG") && !bizType.equals("JIAYOU_SDHS")) {
            moreIcon.setVisibility(VISIBLE);
        }
        errorContainer.setVisibility(View.GONE);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.activity_shop_resume_dragview_item_a_detail, this, true);
    }

    /**
     * Offsets a point given relative to this view by this view's screen position, then tests it
     * against v's on-screen bounds; the right and bottom edges are exclusive. Example: this view
     * at screen (0,200) and point (50,30) give (50,230), which is inside a view at (0,220) sized
     * 400x170.
     */
    private boolean isPointInView(View v, int xRaw, int yRaw) {
        if (v == null) {
            return false;
        }
        int[] viewLocation = new int[2];
        v.getLocationOnScreen(viewLocation);
        int[] curLocation = new int[2];
        getLocationOnScreen(curLocation);
        int absX = curLocation[0] + xRaw, absY = curLocation[1] + yRaw;
        return absX >= viewLocation[0] && absX < viewLocation[0] + v.getWidth()
                && absY >= viewLocation[1] && absY < viewLocation[1] + v.getHeight();
    }

    /**
     * Shows or hides the VIP area. Showing also requires that the static config is absent, has no
     * showBalance value, or has it set to 1. The layout listener is added only when the visibility
     * really changes, and before that change, so the host hears onLayoutReady once after the
     * resized layout; if nothing changes, no callback fires.
     */
    private void updateVipContainer(boolean enable) {
        IndexStaticDataResponse mBean = AppContext.self().getStaticDataBean();
        boolean isShowVip = mBean == null || (mBean.getShowBalance() == null || 1 == mBean.getShowBalance());
        enable = enable && isShowVip;
        boolean needUpdate = enable ?
                vipContainer.getVisibility() != View.VISIBLE :
                vipContainer.getVisibility() != View.GONE;
        if (needUpdate) {
            //需要通过GlobaLayout监听高度变化
            vipContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on the first pass so the host is notified once per visibility
                    // change.
                    vipContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (eventCallback != null) {
                        eventCallback.onLayoutReady();
                    }
                }
            });
            vipContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each constructor only inflates the layout into this view; the child views are looked up in
     * onFinishInflate.
     */
    public ShopResumeWidgetDetail(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ShopResumeWidgetDetail(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ShopResumeWidgetDetail(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * Asks the host to stop intercepting on every move that began inside the banner while it has
     * more than one page, so horizontal swipes page the banner instead of dragging the panel. Up
     * or cancel clears the stored position and releases the request. The event is always passed on
     * to the normal dispatch afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Tests the down position, not the current one, so a swipe that leaves the banner
                // keeps its claim until the finger lifts.
                if (isPointInView(banner, (int) touchDownX, (int) touchDownY) && banners.size() > 1) {
                    if (eventCallback != null) {
                        eventCallback.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchDownX = touchDownY = 0;
                if (eventCallback != null) {
                    eventCallback.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the header layout does not shift.
     */
    public void setUpIconHidden(boolean hidden) {
        if (hidden) {
            upIcon.setVisibility(INVISIBLE);
        } else {
            upIcon.setVisibility(VISIBLE);
        }
    }


    /**
     * Call this before bindStoreDetail for the fallback tags to apply. A successful bind
     * overwrites bizType with its own argument.
     */
    public void setStoreInfo(String strDefaultTags, String bizType) {
        this.defaultTags = strDefaultTags;
        this.bizType = bizType;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.headerContainer = findViewById(R.id.item_a_detail_header_container);
        this.upIcon = (ImageView) findViewById(R.id.item_a_detail_up_iv);
        this.titleText = (TextView) findViewById(R.id.item_a_detail_title_tv);

        this.errorContainer = findViewById(R.id.item_a_detail_error_container);
        this.errorAnimation = findViewById(R.id.lav_item_a_detail_error_iv);
        this.errorText = (TextView) findViewById(R.id.item_a_detail_error_tv);
        this.retryText = (TextView) findViewById(R.id.item_a_detail_error_retry_tv);

        this.distanceText = (TextView) findViewById(R.id.item_a_detail_distance_tv);
        this.addressText = (TextView) findViewById(R.id.item_a_detail_address_tv);
        this.moreIcon = findViewById(R.id.item_a_detail_more_iv);
        this.summaryScroll = (HorizontalScrollView) findViewById(R.id.item_a_detail_summary_container_hsv);
        this.summaryContainer = (LinearLayout) findViewById(R.id.item_a_detail_summary_container);
        this.washScroll = findViewById(R.id.item_a_detail_washmachine_container_hsv);
        this.washContainer = findViewById(R.id.item_a_detail_washmachine_container);
        this.bodyContainer = findViewById(R.id.item_a_detail_body_container);

        this.banner = (Banner) findViewById(R.id.item_a_detail_banner);
        this.bannerInfoContainer = (RelativeLayout) findViewById(R.id.item_a_detail_banner_info_container);
        this.businessTimeText = (TextView) findViewById(R.id.item_a_detail_banner_businesstime_tv);
        this.storeCloseText = (TextView) findViewById(R.id.item_a_detail_banner_store_close);
        this.paddingView = findViewById(R.id.shop_padding_view_content);
        this.bannerCountText = (TextView) findViewById(R.id.item_a_detail_banner_count_tv);

        this.vipContainer = (RelativeLayout) findViewById(R.id.item_a_detail_vip_container);
        this.balanceTitleText = (TextView) findViewById(R.id.item_a_detail_balance_title_tv);
        this.balanceText = (TextView) findViewById(R.id.item_a_detail_balance_tv);
        this.rechargeText = (TextView) findViewById(R.id.item_a_detail_recharge_tv);

        errorAnimation.setImageAssetsFolder("loading/images/");
        errorAnimation.setAnimation("loading/data.json");
        // Posted to the view's message queue, so playback starts on a later pass of the UI thread
        // rather than during inflation.
        errorAnimation.post(() -> errorAnimation.playAnimation());

        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                try {
                    // The banner hands back the items of the list passed to setImages, which
                    // bindStoreDetail fills with ItemBanner objects; load errors are only logged.
                    ItemBanner itemBanner = (ItemBanner) path;
                    Glide.with(context).load(itemBanner.getImgUrl())
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.mipmap.bg_image_default)
                            .into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Shows the index plus one over the list size; for example, index 0 of 3 banners
                // gives "1/3".
                bannerCountText.setText((i + 1) + "/" + banners.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                try {
                    // Only non-empty URLs are collected, so the blank item added for an empty
                    // banner list is left out.
                    List<String> stringList = new ArrayList<>();
                    for (ItemBanner banner : banners) {
                        String url = banner.getImgUrl();
                        if (!TextUtils.isEmpty(url)) {
                            stringList.add(url);
                        }
                    }
                    // Clicks are dropped while the store is closed.
                    if (eventCallback != null && !storeClosed) {
                        eventCallback.onBannerClick(stringList, i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Sizes the banner in two layout passes. The first pass with a non-zero width sets the
        // height from the width. The next pass sees that height, copies it to the padding view,
        // removes the listener and signals onLayoutReady. Example: a width of 1000 gives 422.5352,
        // which is truncated to a height of 422. If the layout already fixes a positive height,
        // the copy happens on the first pass.
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int curWidth = banner.getWidth();
                // The width is 0 before the first measure, so this waits for a later layout pass.
                if (curWidth == 0) {
                    return;
                }
                ViewGroup.LayoutParams params = banner.getLayoutParams();
                ViewGroup.LayoutParams paddingParams = paddingView.getLayoutParams();
                int preHeight = params.height;
                if (preHeight > 0) {
                    paddingParams.height = preHeight;
                    paddingView.requestLayout();
                    banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (eventCallback != null) {
                        eventCallback.onLayoutReady();
                    }
                } else {
                    // banner height follows a fixed ratio of its width
                    params.height = (int) (curWidth * 0.4225352f);
                    banner.requestLayout();
                }
            }
        });
    }

    /**
     * An empty message falls back to the built-in text. The retry button switches back to loading
     * before it asks the host to reload.
     */
    public void showError(String msg) {
        upIcon.setVisibility(INVISIBLE);
        moreIcon.setVisibility(GONE);
        errorContainer.setVisibility(VISIBLE);
        // The animation is stopped and rewound so it produces no further frames while the static
        // failure image is shown.
        errorAnimation.cancelAnimation();
        errorAnimation.setFrame(0);
        errorAnimation.setImageResource(R.mipmap.ic_net_failed);
        errorText.setText(TextUtils.isEmpty(msg) ? "貌似网络异常，请重试" : msg);
        retryText.setVisibility(VISIBLE);
        retryText.setText("重试");
        retryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                if (eventCallback != null) {
                    eventCallback.onRetryRequested();
                }
            }
        });
    }

    /**
     * The animation is set again because showError replaced the view's content with a static
     * image. The retry button stays hidden while loading.
     */
    public void showLoading() {
        moreIcon.setVisibility(GONE);
        errorContainer.setVisibility(VISIBLE);
        errorAnimation.setAnimation("loading/data.json");
        errorAnimation.post(() -> errorAnimation.playAnimation());
        errorText.setText("加载中");
        retryText.setVisibility(GONE);
    }

    /**
     * A response with code 0 fills the panel and returns early. Any other code toasts the server
     * message. That path, and any exception, falls through to the error state, which also hides
     * the whole widget when closeOnError is set. requireJoinUser chooses between the balance or
     * direct-join behaviour and a plain join click. The listeners set here capture storeDetail, so
     * they report the store from the latest bind.
     */
    public void bindStoreDetail(StoreGeneralDetailFirstHalfResponse storeDetail, String bizType, boolean requireJoinUser, boolean closeOnError) {
        try {
            if (storeDetail.getCode() == 0) {
                this.bizType = bizType;
                if (bizType.equals("JIAYOU_CHEZHUBANG") || this.bizType.equals("JIAYOU_SDHS")) {
                    moreIcon.setVisibility(View.GONE);
                }
                TopBean topBean = storeDetail.getTopBean();
                if (topBean != null) {
                    double[] doubles = LocationManager.getCurrentLngLat();
                    titleText.setText(topBean.getTitle());
                    // Also clears the loading overlay that has been showing since inflation.
                    updateMoreVisibility();
                    distanceText.setText(topBean.getShowDistanceToMe(doubles[1], doubles[0]));
                    addressText.setText(topBean.getAddress());
                    headerContainer.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (eventCallback != null) {
                                eventCallback.onStoreHeaderClick(storeDetail.getStoreIdSafe());
                            }
                        }
                    });
                    // Old chips are removed first so a rebind does not duplicate them.
                    summaryContainer.removeAllViews();
                    String strTags = topBean.getStrTags();
                    // Blank entries from the split, as in "a,,b", are skipped. The row is hidden
                    // when no chip was added.
                    strTags = TextUtils.isEmpty(strTags) ? defaultTags : strTags;
                    boolean hasTag = false;
                    if (!TextUtils.isEmpty(strTags)) {
                        String[] arrays = strTags.split(",");
                        for (String str : arrays) {
                            if (!TextUtils.isEmpty(str)) {
                                TextView tag = new TextView(getContext());
                                tag.setTextColor(Color.parseColor("#E62D4F"));
                                tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                                tag.setGravity(Gravity.CENTER);
                                tag.setBackgroundResource(R.drawable.bg_round_corner_white_red_2dp);
                                tag.setPadding(WindowAlphaUtil.dp2px(getContext(), 3), WindowAlphaUtil.dp2px(getContext(), 1),
                                        WindowAlphaUtil.dp2px(getContext(), 3), WindowAlphaUtil.dp2px(getContext(), 1));
                                tag.setText(str);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                layoutParams.setMargins(WindowAlphaUtil.dp2px(getContext(), 2.5f), 0, WindowAlphaUtil.dp2px(getContext(), 2.5f), 0);
                                tag.setLayoutParams(layoutParams);
                                summaryContainer.addView(tag);
                                hasTag = true;
                            }
                        }
                    }
                    if (hasTag) {
                        summaryScroll.setVisibility(View.VISIBLE);
                    } else {
                        summaryScroll.setVisibility(View.GONE);
                    }
                    washContainer.removeAllViews();
                    // strTags is reused for the wash-type list. There is no fallback here, so an
                    // empty value hides this row.
                    strTags = topBean.getStrCarWashType();
                    boolean hasWashType = false;
                    if (!TextUtils.isEmpty(strTags)) {
                        String[] arrays = strTags.split(",");
                        for (String str : arrays) {
                            if (!TextUtils.isEmpty(str)) {
                                TextView tag = new TextView(getContext());
                                tag.setTextColor(Color.WHITE);
                                tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                                tag.setGravity(Gravity.CENTER);
                                tag.setBackgroundResource(R.drawable.bg_wash_machine_type);
                                tag.setPadding(WindowAlphaUtil.dp2px(getContext(), 3), WindowAlphaUtil.dp2px(getContext(), 1),
                                        WindowAlphaUtil.dp2px(getContext(), 3), WindowAlphaUtil.dp2px(getContext(), 1));
                                tag.setText(str);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                layoutParams.setMargins(WindowAlphaUtil.dp2px(getContext(), 2.5f), 0, WindowAlphaUtil.dp2px(getContext(), 2.5f), 0);
                                tag.setLayoutParams(layoutParams);
                                washContainer.addView(tag);
                                hasWashType = true;
                            }
                        }
                    }

                    if (hasWashType) {
                        washScroll.setVisibility(View.VISIBLE);
                    } else {
                        washScroll.setVisibility(View.GONE);
                    }
                } else {
                    // Without a top section the header gets no click listener.
                    headerContainer.setOnClickListener(null);
                }
                SceneBanner sceneBanner = storeDetail.getSceneBanner();
                // A null scene banner throws here, which the catch below turns into the error
                // state.
                banners = sceneBanner.getListBanners();
                banners = banners == null ? new ArrayList<>() : banners;
                // When there is at most one banner the counter is hidden, and an empty list
                // becomes one blank item with an empty URL.
                if (banners.size() <= 1) {
                    bannerCountText.setVisibility(View.GONE);
                    if (banners.isEmpty()) {
                        ItemBanner itemBanner = new ItemBanner();
                        itemBanner.setImgUrl("");
                        banners.add(itemBanner);
                    }
                } else {
                    bannerCountText.setVisibility(View.VISIBLE);
                }
                // Autoplay is turned off before and after start. Errors from start are only
                // logged, so the rest of the panel still binds.
                banner.setImages(banners);
                banner.isAutoPlay(false);
                try {
                    banner.start();
                } catch (Exception er) {
                    er.printStackTrace();
                }
                banner.stopAutoPlay();
                businessTimeText.setText(sceneBanner.getShowFloatTitle());
                // The counter is reset because start shows the first image. With the single blank
                // item it would read "1/1", but it is hidden then.
                bannerCountText.setText("1/" + banners.size());

                VipCard vipCard = storeDetail.getVipCard();
                // A non-null card shows the area, subject to the config check in
                // updateVipContainer. With requireJoinUser, members see their balance and a
                // recharge click, and non-members get a confirm dialog for a direct join. Without
                // a card, the visibility is left as it was and only the texts and click change.
                boolean isSupportVip = vipCard != null;
                if (isSupportVip) {
                    updateVipContainer(true);
                    if (requireJoinUser) {
                        if (vipCard.isHaveVipCard()) {
                            balanceTitleText.setText("我的VIP会员");
                            balanceText.setVisibility(View.VISIBLE);
                            balanceText.setText(vipCard.getShowBalance());
                            rechargeText.setText("点击充值");
                            vipContainer.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (eventCallback != null) {
                                        eventCallback.onVipRechargeClick(storeDetail.getStoreIdSafe());
                                    }
                                }
                            });
                        } else {
                            balanceTitleText.setText("加入VIP会员");
                            balanceText.setVisibility(View.GONE);
                            rechargeText.setText("点击加入");
                            vipContainer.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A true answer from the host skips the dialog entirely; it is
                                    // asked again on each tap.
                                    if (eventCallback != null && !eventCallback.isJoinDialogSuppressed()) {
                                        AlertDialog dialog = new AlertDialog.Builder(getContext())
                                                .setTitle("是否直接办理会员卡？")
                                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (eventCallback != null) {
                                                            eventCallback.onDirectJoinRequested(storeDetail.getStoreIdSafe());
                                                        }
                                                    }
                                                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                    }
                                                }).create();
                                        dialog.show();
                                    }
                                }
                            });
                        }
                    } else {
                        balanceTitleText.setText("加入VIP会员");
                        balanceText.setVisibility(View.GONE);
                        rechargeText.setText("点击加入");
                        vipContainer.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (eventCallback != null) {
                                    eventCallback.onVipJoinClick();
                                }
                            }
                        });
                    }
                } else {
                    balanceTitleText.setText("加入VIP会员");
                    balanceText.setVisibility(View.GONE);
                    rechargeText.setText("点击加入");
                    vipContainer.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (eventCallback != null) {
                                eventCallback.onVipJoinClick();
                            }
                        }
                    });
                }
                // Runs after the VIP setup above, so the two excluded business types end with the
                // area hidden whatever the card says.
                if (bizType.equals("JIAYOU_CHEZHUBANG") || this.bizType.equals("JIAYOU_SDHS")) {
                    updateVipContainer(false);
                }

                bodyContainer.setVisibility(View.VISIBLE);
                upIcon.setVisibility(View.VISIBLE);

                // A value of 0 means closed, and any other value counts as open. When closed, the
                // padding view and the closed notice are shown instead of the business time.
                storeClosed = storeDetail.getStoreIsOpen() == 0;
                if (storeClosed) {
                    paddingView.setVisibility(VISIBLE);
                    businessTimeText.setVisibility(View.GONE);
                    storeCloseText.setVisibility(View.VISIBLE);
                } else {
                    businessTimeText.setVisibility(View.VISIBLE);
                    paddingView.setVisibility(View.GONE);
                    storeCloseText.setVisibility(View.GONE);
                }
                // Set in both states, but the padding view can only be tapped while it is visible,
                // which is only when the store is closed.
                paddingView.setOnClickListener(v -> {
                    String info = storeDetail.getStoreClosedReason();
                    if (!TextUtils.isEmpty(info)) {
                        T.show(info);
                    }
                });
                return;
            } else {
                String msg = storeDetail.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    T.show(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a non-zero code or for any exception during binding.
        if (closeOnError) {
            setVisibility(GONE);
        }
        // Clearing the click means a failed bind leaves no header listener pointing at an earlier
        // store.
        headerContainer.setOnClickListener(null);
        showError("");
    }

    /**
     * Replaces any earlier callback. Passing null silences every event.
     */
    public void setOnWidgetEventCallback(OnWidgetEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    /**
     * Changes only the title. It logs rather than throws if the views have not been looked up yet.
     */
    public void setTitle2(String s) {
        try {
            titleText.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every method is called from touch, click or layout listeners of this view, so all calls
     * arrive on the UI thread.
     */
    public interface OnWidgetEventCallback {

        void onDirectJoinRequested(long storeId);

        void onStoreHeaderClick(long storeId);

        void onRetryRequested();

        void onVipRechargeClick(long storeId);

        /**
         * Fired after the banner height settles and after each VIP visibility change, so it can
         * arrive more than once per bind.
         */
        void onLayoutReady();

        /**
         * urls holds the non-empty image URLs, and idx is the banner's click position.
         */
        void onBannerClick(List<String> urls, int idx);

        void onVipJoinClick();

        boolean isJoinDialogSuppressed();

        /**
         * Called with true during multi-page banner swipes and with false on every up or cancel.
         */
        void requestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
