/*
 * Shows a store's coupons as a horizontally scrolling row of cards and reports card taps and claim
 * taps to a host callback. Each bind method pulls the coupon list from its own response type. It
 * then keeps that list, rebuilds the row through renderCoupons and shows the widget, or hides the
 * widget when the list is null or empty. setCouponGet marks a claimed coupon in the kept list and
 * rebuilds the row. dispatchTouchEvent asks the host to keep the parent from intercepting drags
 * that start on the row while the row is wider than its viewport, and releases the request when
 * the gesture ends. The view fields are set in onFinishInflate, which must run before any binding.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.Coupon;
import com.velnetro.risense.repertory.bean.response.StoreDetailResponse;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailSecondHalfResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 囊括了门店详情中“优惠券”的显示样式，格式为横向滚动长廊。
 */
public class ShopResumeWidgetCoupon extends LinearLayout {

    /**
     * Viewport around the row of cards; set in onFinishInflate.
     */
    private HorizontalScrollView scrollView;
    /**
     * Row holding one card per coupon, rebuilt by renderCoupons; set in onFinishInflate.
     */
    private LinearLayout container;

    /**
     * Last non-empty list that was bound; setCouponGet edits it and renders it again. An empty
     * bind hides the widget but leaves this list unchanged.
     */
    private List<Coupon> coupons = new ArrayList<>();

    /**
     * 事件回调
     */
    private CouponEventCallback callback = null;

    /**
     * 事件回调接口， 详见 {@link ShopResumeWidgetCoupon#setOnWidgetEventCallback}（）
     */
    public interface CouponEventCallback {
        /**
         * 当优惠券被点击时的回调
         * @param data 被点击的优惠券数据
         */
        void onCouponClick(Coupon data);


        /**
         * 当优惠券被领取时的回调
         * @param data 领取的优惠券数据
         */
        void onCouponReceive(Coupon data);

        /**
         * Called with true when a drag on a scrollable row begins, and with false at every gesture
         * end.
         */
        void requestDisallowInterceptTouchEvent(boolean flag);
    }

    public ShopResumeWidgetCoupon(Context context) {
        super(context);
        initView(context);
    }

    public ShopResumeWidgetCoupon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopResumeWidgetCoupon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**************************************************************************************
     *    W I D G E T   I N I T I L I Z A T I O N
     **************************************************************************************/

    /**
     * 控件全局初始化
     */
    private void initView(Context pContext){
        LayoutInflater.from(pContext).inflate(R.layout.activity_shop_resume_dragview_item_d_coupon, this, true);
    }

    private boolean canScroll(){
        // Scrolling is possible only when the scroll view's child is wider than the viewport. For
        // example, a 1500px row in a 1080px viewport gives true, while an 800px row gives false
        // and the parent keeps the drag.
        View c = scrollView.getChildAt(0);
        return c != null && scrollView.getWidth() < c.getWidth();
    }

    /*
    判断触摸点是否在指定视图内部
     */
    private boolean isTouchInside(View targetView, int touchX, int touchY){
        if(targetView == null){
            return false;
        }

        int[] targetViewCoordinates = new  int[2];
        targetView.getLocationOnScreen(targetViewCoordinates);

        int[] windowCoordinates = new int[2];
        this.getLocationOnScreen(windowCoordinates);

        // The local point plus this view's screen origin gives screen coordinates, which are
        // compared with the target's on-screen rectangle (left and top inclusive, right and bottom
        // exclusive).
        touchX = windowCoordinates[0] + touchX;
        touchY = windowCoordinates[1] + touchY;
        return ((targetViewCoordinates[0] <= touchX) && (touchX < (targetViewCoordinates[0] + targetView.getWidth()))) &&
                ((targetViewCoordinates[1] <= touchY) && (touchY < (targetViewCoordinates[1] + targetView.getHeight())));
    }

    /**
     * Down point relative to this view, so MOVE handling tests where the gesture began rather than
     * where the finger is now.
     */
    private float touchDownX, touchDownY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Claims the drag only when it began on the row and the row actually overflows its
                // viewport.
                if(isTouchInside(container, (int)touchDownX, (int)touchDownY)){
                    if(canScroll()){
                        if(callback != null)callback.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchDownX = 0;
                touchDownY = 0;
                // Cleared unconditionally so the parent can intercept again on the next gesture.
                if(callback != null)callback.requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Always forwards the event, so the scroll view and the cards still handle it.
        return super.dispatchTouchEvent(event);
    }

    public void bindDetailData(StoreDetailResponse sdr){
        List<Coupon> tempCoupon = null;
        if(sdr != null){
            tempCoupon = sdr.getListCoupon();
        }

        // A null response or a null or empty list hides the widget and leaves the cards already
        // rendered as they are.
        if(tempCoupon == null || (tempCoupon.isEmpty())){
            setVisibility(GONE);
        }else{
            coupons = tempCoupon;
            renderCoupons(tempCoupon);
            setVisibility(VISIBLE);
        }

    }


    public void bindGeneralData(StoreGeneralDetailSecondHalfResponse genDetailResp){
        List<Coupon> tempCoupon = null;
        if(genDetailResp != null){
            tempCoupon = genDetailResp.getListCoupon();
        }

        // Same rule as bindDetailData, applied to the general-detail response; size() <= 0 here
        // and isEmpty() there both mean there are no coupons.
        if(tempCoupon == null || tempCoupon.size() <= 0){
            setVisibility(GONE);
        }else{
            coupons = tempCoupon;
            renderCoupons(tempCoupon);
            setVisibility(VISIBLE);
        }
    }

    /**
     * 控件内视图初始化
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        scrollView = findViewById(R.id.item_d_coupon_items_hsv);
        container = findViewById(R.id.item_d_coupon_items_container);
    }

    private void renderCoupons(List<Coupon> coupons){
        // Old cards are cleared first so that rendering again after setCouponGet does not
        // duplicate them; an empty list leaves the row empty.
        container.removeAllViews();
        for(final Coupon coupon: coupons){
            // Inflated without a parent, so the card's layout params are supplied when it is added
            // at the end of the loop.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.activity_shop_resume_dragview_item_d_coupon_item, null, false);

            ImageView ivReceived = v.findViewById(R.id.coupon_item_received_iv);
            TextView tvBenefits = v.findViewById(R.id.coupon_item_benefits_tv);
            TextView tvType = v.findViewById(R.id.coupon_item_type_tv);
            TextView tvDesc = v.findViewById(R.id.coupon_item_desc_tv);
            TextView tvReceive = v.findViewById(R.id.coupon_item_receive_tv);

            //不显示利益数据
            tvBenefits.setVisibility(GONE);

            //优惠券名字
            tvType.setText(coupon.getCouponName());

            //条件说明
            tvDesc.setText(coupon.getDescription());

            // A claimed coupon shows the received mark and a non-clickable label with no listener,
            // so only unclaimed coupons can fire onCouponReceive.
            if(coupon.isGet()){
                ivReceived.setVisibility(VISIBLE);
                tvReceive.setText("已领取");
                tvReceive.setTextColor(Color.parseColor("#E5A582"));
                tvReceive.setClickable(false);
            }else{
                ivReceived.setVisibility(GONE);
                tvReceive.setText("点击领取");
                tvReceive.setTextColor(Color.parseColor("#E62D4F"));
                tvReceive.setClickable(true);
                tvReceive.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(callback != null)callback.onCouponReceive(coupon);
                    }
                });
            }

            // A tap on the card reports onCouponClick; a tap on the claim label of an unclaimed
            // coupon is taken by that label instead.
            v.setOnClickListener(new OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 if(callback != null)callback.onCouponClick(coupon);
                             }
                         });

            // Wrap-content width lets each card keep its own width so the row can grow past the
            // viewport; match-parent height fills the row.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(v, lp);
        }
    }

    public void setCouponGet(long couponId){
        for(Coupon coupon:coupons){
            // Stops at the first coupon with a matching id; if none matches, nothing is marked,
            // but the row is still rebuilt.
            if(coupon.getCouponIdSafe() == couponId){
                coupon.setIsGet(1);
                break;
            }
        }

        renderCoupons(coupons);

    }

    /**************************************************************************************
     *    C A L L B A C K   M A N A G E M E N T
     **************************************************************************************/

    /**
     * 设置回调
     * @param pCallback{@link CouponEventCallback}接口
     */
    public void setOnWidgetEventCallback(CouponEventCallback pCallback) {
        // Replaces any previous callback; with null, taps and drag requests are dropped.
        callback = pCallback;
    }
}
