/*
 * Shows one flash-sale promotion and runs its purchase flow. init rejects a missing or
 * non-positive activityId, wires every view and click handler, builds the detail web view, then
 * asks the presenter for the promotion. A successful onPromotionDetailLoaded caches the response
 * in promotionDetail and the purchase key in promotionKey, which the click handlers read, and
 * fills the price, countdown, store and image sections. The purchase button either sends a
 * logged-out user to login for result 101, which onActivityResult resumes, or calls
 * showBuyingDialog. That method shows a dialog and submits the order, and the presenter callbacks
 * onBuyingStateChanged and onOrderSubmitted then drive or close the dialog and open order
 * confirmation.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.server.packet.user.dto.PromotionDetailInfoDto;
import com.cytaza.server.packet.user.dto.PromotionShareInfoDto;
import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.cytaza.server.packet.user.response.secondKill.PromotionDetailResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.SecondKillDetailView;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.common.weight.SlideWebView;
import com.velnetro.risense.presenter.SecondKillPresenter;
import com.velnetro.risense.presenter.dialog.BuyingDialog;
import com.velnetro.risense.ui.activity.chat.ChatActivity;
import com.velnetro.risense.view.ScrollListenerListView;
import com.velnetro.risense.view.ScrollListenerListWebView;
import com.velnetro.risense.view.WidgetCountDownText;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购详情页面
 */
public class SecondKillDetailActivity extends BaseActivity<SecondKillPresenter> implements SecondKillDetailView {
    /**
     * Read from the "activityId" extra with default 0; init finishes the screen for any value <=
     * 0, so every later use sees a positive id.
     */
    private long activityId = 0;
    private SlideWebView webView;
    private View backView;
    private View shareView;
    private View backViewB;
    private View shareViewB;
    private ScrollListenerListWebView scrollView;
    private FloatingActionButton backToTopFab;
    private View serviceView;
    private ViewPager productPager;
    private TextView pageIndicator;
    private View priceTimeContainer;
    private TextView currentPriceText;
    private TextView originalPriceText;
    private TextView soldQuantityText;
    private View statusContainer;
    private TextView statusTitleText;
    private WidgetCountDownText statusCountdown;
    private TextView goodsNameText;
    private TextView expressFeeText;
    private TextView getSecondKillButton;
    /**
     * Empty until a successful detail load stores the server key; an empty key blocks purchase on
     * both the button path and the post-login path, and the key is passed to payPromotionOrder.
     */
    private String promotionKey = "";
    /**
     * Null until the first successful load, so handlers that check it do nothing when tapped
     * before data arrives.
     */
    private PromotionDetailResponse promotionDetail = null;//缓存商品详情
    /**
     * At most one dialog is kept: showBuyingDialog dismisses any previous one, and the failure and
     * submit callbacks null it after dismissing so a closed dialog is not driven again.
     */
    private BuyingDialog buyingDialog = null;//抢购中的弹窗
    //店铺信息
    private View intoStoreButton;// 店铺信息
    private CircleImageView storeLogoView;// 店铺主图
    private TextView storeNameText;// 店铺名
    private TextView storeSummaryText;// 店铺简介
    private TextView collectCountText;//收藏数量
    private TextView productNumText;//宝贝数量
    private TextView storeRatingText;//店铺评分
    private View availableStoresView;//商品可用门店
    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_second_kill_detail;
    }
    //商品详情内容（富文本Webview）
    private LinearLayout productDetailsLayout;
    @Override
    protected void init() {
        // Makes the status bar transparent with dark icons; the padding view's top margin keeps
        // content below the bar.
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setDarkIconMode(this);
        StatusBarCompat.setBarMarginTop(this, findViewById(R.id.main_padding_view));
        // A missing extra yields 0 and fails the check below; the return skips all wiring and the
        // detail request.
        activityId = getIntent().getLongExtra("activityId", 0);
        if(activityId <= 0){
            T.show("数据错误，请稍候再试！");
            finish();
            return;
        }
        backView = findViewById(R.id.detail_back_iv);
        shareView = findViewById(R.id.detail_share_iv);
        backViewB = findViewById(R.id.detail_back_iv_b);
        shareViewB = findViewById(R.id.detail_share_iv_b);

        scrollView = (ScrollListenerListWebView) findViewById(R.id.detail_scroll_view);
        productPager = (ViewPager) findViewById(R.id.detail_view_pager);
        pageIndicator = findViewById(R.id.detail_page_indicator_tv);

        priceTimeContainer = findViewById(R.id.detail_price_time_container);
        currentPriceText = findViewById(R.id.detail_current_price_tv);
        originalPriceText = findViewById(R.id.detail_original_price_tv);
        soldQuantityText = findViewById(R.id.detail_sold_quantity_tv);
        statusContainer = findViewById(R.id.detail_status_container);
        statusTitleText = findViewById(R.id.detail_status_title_tv);
        statusCountdown = findViewById(R.id.detail_status_countdown);
        goodsNameText = findViewById(R.id.detail_goods_name_tv);
        expressFeeText = findViewById(R.id.detail_express_fee_tv);
        intoStoreButton = findViewById(R.id.btn_intothestore);
        storeLogoView = findViewById(R.id.iv_shopphoto);
        storeNameText = findViewById(R.id.tv_shopnamedetalites);
        storeSummaryText = findViewById(R.id.tv_jieshao);
        collectCountText = findViewById(R.id.tv_shopguanzhu);
        productNumText = findViewById(R.id.tv_shopallbay);
        storeRatingText = findViewById(R.id.tv_shopdpngtai);
        availableStoresView = findViewById(R.id.lin_available_stores);
        // The code makes this row visible only after a load whose isCross is 1, which is also when
        // promotionDetail has been set.
        availableStoresView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponAvailableShopActivity.start(SecondKillDetailActivity.this, promotionDetail.getPromotionInfoDto().getActivityId(),
                        3);
            }
        });

        productDetailsLayout = findViewById(R.id.product_details);

        backToTopFab = (FloatingActionButton) findViewById(R.id.detail_back_to_top_fab);
        serviceView = findViewById(R.id.detail_service_tv);
        getSecondKillButton = findViewById(R.id.detail_get_second_kill);
        scrollView.setOnScrollVerticalChangedListener(new ScrollListenerListView.OnScrollVerticalChangedListener() {
            @Override
            public void onScrollVertical(int scrollY) {
                // Swaps toolbars at one third of the scroll view's height: with a height of 1800,
                // scrollY 601 shows the second toolbar, a white bar background and the back-to-top
                // button, while 600 or less hides them and clears the background.
                if (scrollY > (scrollView.getHeight() / 3)) {
                    findViewById(R.id.detail_toolbar_b).setVisibility(View.VISIBLE);
                    findViewById(R.id.detail_toolbar_container).setBackgroundColor(Color.WHITE);
                    backToTopFab.setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.detail_toolbar_b).setVisibility(View.GONE);
                    findViewById(R.id.detail_toolbar_container).setBackgroundColor(Color.TRANSPARENT);
                    backToTopFab.setVisibility(View.GONE);
                }
            }
        });
        backToTopFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.resetToTop();
            }
        });

        // The second toolbar's back button forwards to the first one, so finishing stays in one
        // handler.
        backViewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backView.performClick();
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Same forwarding for share, so the share checks below run for both buttons.
        shareViewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareView.performClick();
            }
        });

        // Hidden until onPromotionDetailLoaded succeeds; the handler still checks each link of the
        // chain and does nothing when share info is absent.
        shareView.setVisibility(View.GONE);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promotionDetail != null) {
                    PromotionDetailInfoDto promotionInfoDto = promotionDetail.getPromotionInfoDto();
                    if (promotionInfoDto != null) {
                        PromotionShareInfoDto shareInfo = promotionInfoDto.getShareInfo();
                        if (shareInfo != null) {
                            showThirdPopupWindow(shareView, shareInfo.getShareTitle(), shareInfo.getShareUrl(),
                                    shareInfo.getShareContent(), shareInfo.getSharePic());
                        }
                    }
                }
            }
        });
        productPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the indicator in step with the pager as "position + 1 / count": selecting
                // index 1 of 5 images shows "2/5".
                if (promotionDetail != null) {
                    PromotionDetailInfoDto infoDto = promotionDetail.getPromotionInfoDto();
                    if (infoDto != null) {
                        List<String> productPics = infoDto.getProductPicList();
                        if (productPics != null) {
                            pageIndicator.setText((i + 1) + "/" + productPics.size());
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //进入店铺
        intoStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store only when the detail, its store info and a storeId are all
                // present.
                if (promotionDetail != null) {
                    StoreInfoDto vo = promotionDetail.getStoreInfoDto();
                    if (vo != null) {
                        Long storeId = vo.getStoreId();
                        if (storeId != null) {
                            //进入店铺
                            StoreNewActivity.start(mContext, storeId);
                        }
                    }
                }
            }
        });

        // Both callbacks are empty, so the countdown reaching zero changes neither the button nor
        // the loaded data.
        statusCountdown.setOnWidgetEventCallback(new WidgetCountDownText.CountDownCallback() {
            @Override
            public void onTimeUpdate(int h, int m, int s) {
            }

            @Override
            public void onCountDownFinished() {
            }
        });

        //客服按钮
        serviceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入聊天服务
                if (promotionDetail != null) {
                    StoreInfoDto vo = promotionDetail.getStoreInfoDto();
                    if (vo != null) {
                        Long storeId = vo.getStoreId();
                        if (storeId != null) {
                            // The first product picture is sent to chat; if the list is null or
                            // empty the exception is swallowed and an empty string is used, so
                            // chat still opens.
                            String productImage = "";
                            try {
                                productImage = promotionDetail.getPromotionInfoDto().getProductPicList().get(0);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // A logged-out user is sent to login without a result code, so chat
                            // needs another tap after login.
                            if (!AppContext.self().isLogged()) {
                                LoginActivity.start(mContext);
                            } else {
                                //起聊
                                ChatActivity.startProductChat(mContext, storeId, 6,
                                        activityId, productImage,
                                        promotionDetail.getPromotionInfoDto().getShowCurrentPrice(),
                                        promotionDetail.getPromotionInfoDto().getProductName(),
                                        promotionDetail.getStoreInfoDto().getStoreName(), "");
                            }
                        }
                    }
                }
            }
        });

        getSecondKillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //抢购
                if(checkCanClick()){
                    if(AppContext.self().isLogged()){
                        // An empty key means the detail has not loaded or supplied no key, so no
                        // order is submitted.
                        if(TextUtils.isEmpty(promotionKey)){
                            T.show("抢购尚未开始，请稍后再试！");
                            return;
                        }
                        showBuyingDialog();
                    }else{
                        LoginActivity.startForResult(SecondKillDetailActivity.this, 101);
                    }
                }
            }
        });

        // The web view is created before the detail request, so the loaded callback can find
        // webView and load the detail URL into it.
        initWebView();
        //请求商品详情
        executer.loadPromotionDetail(activityId);
    }
    /**
     * Builds the detail web view with JavaScript on, wide-viewport fitting, pinch zoom without
     * on-screen controls and no caching, so the detail page is fetched from the network on each
     * load.
     */
    private void initWebView(){
        //初始化WEBVIEW
        webView = new SlideWebView(mContext);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Any SSL error cancels the load, and link navigation is loaded inside this same view by
        // returning true.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });

        // Posting defers sizing until layout has run so the reference views report real heights: a
        // total of 2000 px minus a 150 px toolbar gives a 1850 px web view. Exceptions are printed
        // and leave the view unattached.
        productDetailsLayout.post(new Runnable() {
            @Override
            public void run() {
                try{
                    int webHeight = findViewById(R.id.detail_total_height_ref).getHeight() - findViewById(R.id.detail_toolbar_container).getHeight();
                    ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, webHeight);
                    productDetailsLayout.addView(webView, lps);
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        });
        // Hands the web view to the custom scroll container so it can coordinate with the web
        // content's scrolling.
        scrollView.setTarget(webView);
    }
    /**
     * Starts the screen for one promotion; the id must be positive or init closes the screen at
     * once.
     */
    public static void start(Context context, long activityId){
        Intent intent = new Intent(context, SecondKillDetailActivity.class);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }
    //设置商品图片
    private void loadProductImages(){
        try{
            if(promotionDetail != null && promotionDetail.getPromotionInfoDto() != null){
                final List<String> productPics = promotionDetail.getPromotionInfoDto().getProductPicList();
                if(productPics != null){
                    List<View> pageViews = new ArrayList<>();
                    for(final String url : productPics){
                        ImageView ivPage = new ImageView(mContext);
                        ivPage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.loadAllCache(url, ivPage, R.mipmap.bg_image_default);
                        ivPage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for(int pos = 0; pos < productPics.size(); pos++){
                                    if(url.equals(productPics.get(pos))){
                                        //打开图片预览
                                        ActivityImageReview.launch(mContext, productPics, pos, "商品图片");
                                        break;
                                    }
                                }
                            }
                        });
                        pageViews.add(ivPage);
                    }
                    ProductImagePagerAdapter adapter = new ProductImagePagerAdapter(pageViews);
                    productPager.setAdapter(adapter);
                    // Each rebuild starts the indicator at the first page of the new count; later
                    // changes come from onPageSelected.
                    pageIndicator.setText("1/" + pageViews.size());
                    adapter.notifyDataSetChanged();
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Pages are pre-built views: instantiateItem adds the view at a position and returns the view
     * itself as the key, which isViewFromObject matches by identity, and destroyItem removes it.
     * POSITION_NONE makes the pager drop and recreate every page when notifyDataSetChanged is
     * called.
     */
    private class ProductImagePagerAdapter extends PagerAdapter {
        private List<View> pageViews = new ArrayList<>();
        public ProductImagePagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = pageViews.get(position);
            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return itemView;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    @Override
    public void onSecondKillEvent(boolean success, String errMsg) {
    }

    /**
     * On failure only errMsg is shown and all cached state stays as it was. On success the
     * response is cached first so click handlers see it, and the share button is revealed.
     */
    @Override
    public void onPromotionDetailLoaded(boolean success, String errMsg, PromotionDetailResponse response) {
        //商品详情加载完成
        if (success) {
            promotionDetail = response;
            shareView.setVisibility(View.VISIBLE);
            PromotionDetailInfoDto promotionDetailInfo = response.getPromotionInfoDto();
            if (promotionDetailInfo != null) {
                // isCross is an Integer, so it is null-checked before comparing; only the value 1
                // shows the available-stores row.
                if (promotionDetailInfo.getIsCross() != null && promotionDetailInfo.getIsCross() == 1) {//可跨店使用
                    availableStoresView.setVisibility(View.VISIBLE);
                } else {
                    availableStoresView.setVisibility(View.GONE);
                }
                //设置价格和时间
                currentPriceText.setText(promotionDetailInfo.getShowCurrentPrice());
                originalPriceText.setText(promotionDetailInfo.getShowOriginalPrice());
                // Draws the original price struck through.
                originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                soldQuantityText.setText("");
                // The status row and countdown appear only for a started promotion; a null
                // duration starts the countdown from 0.
                if (promotionDetailInfo.isStarted()) {
                    statusContainer.setVisibility(View.VISIBLE);
                    statusTitleText.setText("距离结束还剩");
                    statusCountdown.setCountingDownLeftAndStart(promotionDetailInfo.getActivityDuration() == null ? 0 : promotionDetailInfo.getActivityDuration());
                } else {
                    statusContainer.setVisibility(View.GONE);
                }
                goodsNameText.setText(TextUtils.isEmpty(promotionDetailInfo.getProductName()) ? "" : promotionDetailInfo.getProductName());

                // Freight is hidden when null or 0, but its display text is set either way.
                expressFeeText.setVisibility(promotionDetailInfo.getFreight() == null || promotionDetailInfo.getFreight() == 0 ? View.GONE : View.VISIBLE);
                expressFeeText.setText(promotionDetailInfo.getShowFreight());
                //富文本框
                if(webView != null){
                    // The detail page URL is built from activityId rather than from the response.
                    webView.loadUrl(UrlUtils.getSecondKillActivityUrl(activityId));
                }
                // Stores the key that purchase requires; the server's status text labels the
                // button, which is enabled only while the promotion has started.
                promotionKey = promotionDetailInfo.getKey();
                //抢购按钮状态
                getSecondKillButton.setText(promotionDetailInfo.getShowBtnStatus());
                getSecondKillButton.setEnabled(promotionDetailInfo.isStarted());
                //商品图片
                loadProductImages();
            }

            // The store section is filled independently of the promotion info: a null product
            // count shows "0", and the rating is always set to "0".
            StoreInfoDto storeInfoDto = response.getStoreInfoDto();
            if (storeInfoDto != null) {
                ImageLoader.loadAllCache(storeInfoDto.getStoreLogo(), storeLogoView, R.drawable.icon_store_default);
                storeNameText.setText(TextUtils.isEmpty(storeInfoDto.getStoreName()) ? "" : storeInfoDto.getStoreName());
                storeSummaryText.setText(TextUtils.isEmpty(storeInfoDto.getSummary()) ? "" : storeInfoDto.getSummary());
                collectCountText.setText(!TextUtils.isEmpty(storeInfoDto.getStrCollectCount()) ? storeInfoDto.getStrCollectCount() : "");
                productNumText.setText(storeInfoDto.getProductNum() == null ? "0" : String.valueOf(storeInfoDto.getProductNum()));
                storeRatingText.setText("0");
            }

        } else {
            T.show(errMsg);
        }
    }

    /**
     * The presenter is built with this activity as its view, so its results come back through the
     * SecondKillDetailView callbacks here.
     */
    @Override
    protected SecondKillPresenter initExecutor() {
        return new SecondKillPresenter(this);
    }

    /**
     * Success starts the dialog's countdown, whose ticks poll confirmPromotionOrder. Failure
     * dismisses and clears the dialog, printing any dismiss exception, then shows errMsg.
     */
    @Override
    public void onBuyingStateChanged(boolean success, String errMsg) {
        //购买事件回调
        if(success){
            //抢购中
            if(buyingDialog != null){
                try{
                    buyingDialog.startCountdown();
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        }else{
            if(buyingDialog != null){
                try{
                    buyingDialog.dismiss();
                }catch(Exception ex){
                    ex.printStackTrace();
                }
                buyingDialog = null;
            }
            //抢购失败
            T.show(errMsg);
        }
    }

    /**
     * On success the dialog is closed and order confirmation opens for this activityId; a failure
     * does nothing here.
     */
    @Override
    public void onOrderSubmitted(boolean success, String errMsg) {
        if(success){
            //成功
            if(buyingDialog != null){
                try{
                    buyingDialog.dismiss();
                }catch(Exception ex){
                    ex.printStackTrace();
                }
                buyingDialog = null;
            }
            //跳到订单提交页
            PromotionSureOrderActivity.start(mContext, activityId);
        }
    }
    /**
     * Replaces any open dialog, shows a new one tagged "buying", then submits the order; the
     * dialog is assigned before the submit, so the presenter's later callbacks find it.
     */
    private void showBuyingDialog() {
        if (buyingDialog != null) {
            try {
                buyingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            buyingDialog = null;
        }
        buyingDialog = BuyingDialog.newInstance(new BuyingDialog.BuyingListener() {
            @Override
            public void onCountdownTick() {
                //探测订单结果
                SecondKillDetailActivity.this.executer.confirmPromotionOrder(activityId);
            }

            @Override
            public boolean isCancelLocked() {
                //取消订单
                SecondKillDetailActivity.this.executer.deletePromotionOrder(activityId);
                return false;
            }

            @Override
            public boolean isPurchaseDone() {
                // Always returns false.
                return false;
            }

            @Override
            public void onQueueCrowded() {
            }
        });
        buyingDialog.show(getSupportFragmentManager(),"buying");
        //提交抢购
        executer.payPromotionOrder(activityId, promotionKey);
    }

    /**
     * Only a RESULT_OK for request 101 continues the purchase; the key check is repeated because
     * login can finish before the detail has loaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 101){
                //登录成功，准备显示
                if(TextUtils.isEmpty(promotionKey)){
                    T.show("抢购尚未开始，请稍后再试！");
                    return;
                }
                showBuyingDialog();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the base class tears down the activity.
        if(webView != null){
            webView.destroy();
        }
        super.onDestroy();
    }
}
