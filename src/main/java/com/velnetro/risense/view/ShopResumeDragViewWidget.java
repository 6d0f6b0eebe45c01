/*
 * Stacks store sections inside a NoScrollScrollView drawer: a detail block, price, plan, coupon,
 * advertisement, impression and order sections, a status view and a floating header. All of them
 * except the detail block are hidden once inflated. bindFirstHalf feeds the first response to the
 * detail block, and bindSecondHalf hands the second response to every other section and then hides
 * the status view or puts it in its error state. The lock methods stop the scroll view and make
 * the background transparent, while unlockDragView turns it white, scrolls to the top and
 * re-enables scrolling. On each scroll, the listener offers the sections to the floating header in
 * a fixed order.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailFirstHalfResponse;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailSecondHalfResponse;

/**
 * 商店简介抽屉控件
 */
public class ShopResumeDragViewWidget extends LinearLayout {
    public ShopResumeDragViewWidget(Context context) {
        super(context);
        initView(context);
    }

    public ShopResumeDragViewWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopResumeDragViewWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.activity_shop_resume_dragview_widget, this, true);
    }

    /**
     * All of these are assigned in onFinishInflate, and the public methods use them without null
     * checks, so they need the widget to have been inflated from XML.
     */
    private NoScrollScrollView scrollView;
    private ShopResumeWidgetStatus statusView;
    private ShopResumeWidgetDetail detailView;
    private ShopResumeWidgetPrice priceView;
    private ShopResumeWidgetPlan planView;
    private ShopResumeWidgetCoupon couponView;
    private ShopResumeWidgetAdvertisement advertisementView;
    private ShopResumeWidgetImpression impressionView;
    private ShopResumeWidgetOrder orderView;
    private ShopResumeWidgetFloatHeader floatHeader;
    private String currentTitle = "";

    /**
     * 获取基本信息区域的高度
     **/
    public int getDetailContainerHeight() {
        // getHeight returns 0 until the detail view has been laid out.
        return detailView.getHeight();
    }

    /**
     * 把scrollView移动到起始处
     **/
    public void scrollToTop() {
        scrollView.scrollTo(0, 0);
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * 锁定抽屉滑动，不能滑动
     **/
    public void lockDragView() {
        // Disables scrolling before returning to the top, and scrolls only when the offset is
        // non-zero; lockDragViewAndResetScroll performs the same steps.
        scrollView.setNoScroll(true);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        scrollToTopIfScrolled();
        detailView.setUpIconHidden(false);

    }

    public void lockDragViewAndResetScroll() {
        scrollView.setNoScroll(true);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        scrollToTopIfScrolled();
        detailView.setUpIconHidden(false);
    }

    /**
     * Same as the locking steps above, but leaves the scroll offset where it is.
     */
    public void lockDragViewKeepScroll() {
        scrollView.setNoScroll(true);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        detailView.setUpIconHidden(false);
    }

    /**
     * 重新解锁抽屉
     **/
    public void unlockDragView() {
        // Returns to the top before re-enabling scrolling, so the unlocked drawer starts from its
        // first section.
        setBackgroundColor(getResources().getColor(R.color.white));
        scrollToTopIfScrolled();
        scrollView.setNoScroll(false);
        // The up icon is hidden while unlocked and shown again by every lock method.
        detailView.setUpIconHidden(true);
    }

    public void lockDragViewDefault() {
        lockDragViewKeepScroll();
    }

    /**
     * 如果非顶位则滚动到顶位
     */
    public void scrollToTopIfScrolled() {
        // Skipping the scroll at offset 0 avoids starting a scroll when the view is already at the
        // top.
        if (scrollView.getScrollY() != 0) {
            scrollToTop();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.scrollView = (NoScrollScrollView) findViewById(R.id.drag_scrollView);
        this.detailView = (ShopResumeWidgetDetail) findViewById(R.id.drag_view_item_detail);
        this.priceView = (ShopResumeWidgetPrice) findViewById(R.id.drag_view_item_price);
        this.planView = (ShopResumeWidgetPlan) findViewById(R.id.drag_view_item_plan);
        this.couponView = (ShopResumeWidgetCoupon) findViewById(R.id.drag_view_item_coupon);
        this.advertisementView = (ShopResumeWidgetAdvertisement) findViewById(R.id.drag_view_item_advertisement);
        this.impressionView = (ShopResumeWidgetImpression) findViewById(R.id.drag_view_item_impression);
        this.orderView = (ShopResumeWidgetOrder) findViewById(R.id.drag_view_item_order);
        this.statusView = (ShopResumeWidgetStatus) findViewById(R.id.drag_view_item_status);
        this.floatHeader = (ShopResumeWidgetFloatHeader) findViewById(R.id.drag_view_float_header);

        // After inflation only the detail view and the scroll view stay visible.
        priceView.setVisibility(View.GONE);
        planView.setVisibility(View.GONE);
        couponView.setVisibility(View.GONE);
        advertisementView.setVisibility(View.GONE);
        impressionView.setVisibility(View.GONE);
        orderView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        floatHeader.setVisibility(View.GONE);
        scrollView.setOnScrollListener(new NoScrollScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int scrollY) {
                //定义显示悬浮抬头的触发值
                int[] point = new int[2];
                scrollView.getLocationInWindow(point);
                int tgY = point[1];
                // The first attachToView that returns true ends the chain, so price takes
                // precedence over plan, plan over coupon, and so on down to order.
                if (floatHeader.attachToView(tgY, priceView, R.mipmap.ic_price_gray, "今日油价")) {//优先级最高
                    return;
                }
                if (floatHeader.attachToView(tgY, planView, R.mipmap.ic_plan_gray, "设备方案")) {
                    return;
                }
                if (floatHeader.attachToView(tgY, couponView, R.mipmap.ic_coupon_gray, "优惠券")) {
                    return;
                }
                if (floatHeader.attachToView(tgY, impressionView, R.mipmap.ic_impression_gray, impressionView.hasServiceReview() ? "暂无服务评价" : "服务评价")) {
                    return;
                }
                if (floatHeader.attachToView(tgY, orderView, R.mipmap.ic_order_gray, orderView.hasRealTimeOrders() ? "暂无实时订单" : "实时订单")) {
                    return;
                }
            }
        });
    }

    public void setDetailInfo(String subTitle, String startTime) {
        this.currentTitle = startTime;
        detailView.setStoreInfo(subTitle, startTime);
    }

    /**
     * Resets for a new load: every data section is hidden and the status view shows loading. The
     * detail view and the floating header are left as they are.
     */
    public void hideAllExceptStatus() {
        priceView.setVisibility(View.GONE);
        planView.setVisibility(View.GONE);
        couponView.setVisibility(View.GONE);
        advertisementView.setVisibility(View.GONE);
        impressionView.setVisibility(View.GONE);
        orderView.setVisibility(View.GONE);
        statusView.showLoading();
    }

    public void resetStatus() {
        statusView.showLoading();
    }

    public void bindFirstHalf(StoreGeneralDetailFirstHalfResponse response,
                              String startTime,
                              boolean fromVip,
                              boolean isReachable) {
        detailView.bindStoreDetail(response, startTime, fromVip, isReachable);
    }

    public void setCouponGet(long drawCouponId) {
        couponView.setCouponGet(drawCouponId);
    }

    /**
     * Every section gets the same response before the status outcome is chosen. On failure
     * errorListener is handed to the status view's error state; on success the status view is
     * hidden.
     */
    public void bindSecondHalf(boolean showSuccess,
                               StoreGeneralDetailSecondHalfResponse response,
                               OnClickListener errorListener) {
        priceView.bindSecondHalf(response);
        planView.bindData(response);
        couponView.bindGeneralData(response);
        advertisementView.bindData(response);
        impressionView.showRiderComments(response, false, 15);
        orderView.bindOrders(response, false);
        if (showSuccess) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.showError(errorListener);
        }
    }

    /**
     * Each of these setters forwards a listener to one section, and they can be called in any
     * order once the widget is inflated.
     */
    public void setEventCallbackDetail(ShopResumeWidgetDetail.OnWidgetEventCallback eventCallback) {
        detailView.setOnWidgetEventCallback(eventCallback);
    }

    public void setEventCallbackPrice(ShopResumeWidgetPrice.PriceSelectionInterceptor eventCallback) {
        priceView.setOnWidgetEventCallback(eventCallback);
    }

    public void setEventCallbackPlan(ShopResumeWidgetPlan.PlanEventCallback eventCallback) {
        planView.setOnWidgetEventCallback(eventCallback);
    }

    public void setEventCallbackCoupon(ShopResumeWidgetCoupon.CouponEventCallback eventCallback) {
        couponView.setOnWidgetEventCallback(eventCallback);
    }

    public void setEventCallbackAdvertisement(ShopResumeWidgetAdvertisement.AdvertisementEventCallback eventCallback) {
        advertisementView.setOnWidgetEventCallback(eventCallback);
    }

    public void setEventCallbackImpression(ShopResumeWidgetImpression.ImpressionCallback eventCallback) {
        impressionView.setOnWidgetEventCallback(eventCallback);
    }

    public void setEventCallbackOrder(ShopResumeWidgetOrder.OrderCallback eventCallback) {
        orderView.setOnWidgetEventCallback(eventCallback);
    }

    public void setSubtitle(String selectedAreaName) {
        detailView.setTitle2(selectedAreaName);
    }
}
