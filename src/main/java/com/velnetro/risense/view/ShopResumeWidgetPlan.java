/*
 * Shows a horizontal strip of wash schemes, one inflated row per scheme, and reports taps and
 * touch-interception needs to a single callback. Each constructor inflates the layout.
 * onFinishInflate then looks up the scroll view and item container that bindData and
 * dispatchTouchEvent both use. bindData either rebuilds the strip from a response or hides the
 * widget. While a finger that went down over the strip moves, and the strip's content is wider
 * than the strip, the callback is asked to stop ancestors from intercepting. Lifting or cancelling
 * the gesture releases that request.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.WashScheme;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailSecondHalfResponse;

import java.util.ArrayList;
import java.util.List;

public class ShopResumeWidgetPlan extends LinearLayout {
    private HorizontalScrollView scrollView;
    private LinearLayout itemsContainer;
    /**
     * Holds the list from the last non-empty response; it is the response's own list, not a copy.
     */
    private List<WashScheme> washSchemes = new ArrayList<>();
    /**
     * Optional; while it is null, row taps and interception requests are dropped.
     */
    private PlanEventCallback callback = null;

    public ShopResumeWidgetPlan(Context context) {
        super(context);
        initView(context);
    }

    public ShopResumeWidgetPlan(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopResumeWidgetPlan(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.activity_shop_resume_dragview_item_c_plan,this,true);
    }

    /**
     * True only when the scroll view's first child is wider than the scroll view, so there is
     * hidden content to scroll to; a missing child counts as not scrollable.
     */
    private boolean canScroll(){
        View viewItem = scrollView.getChildAt(0);
        return viewItem != null && scrollView.getWidth() < viewItem.getWidth();
    }

    /**
     * Takes a point relative to this widget and adds this widget's screen position to it. It then
     * tests the result against v's screen rectangle, with left and top inclusive and right and
     * bottom exclusive. Example: widget at screen (0,500) and point (30,40) give (30,540); a view
     * at (0,520) sized 300x100 contains it.
     */
    private boolean isPointInView(View v, int _x, int _y) {
        if (v == null) {
            return false;
        }
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        int[] selfLocat = new int[2];
        getLocationOnScreen(selfLocat);
        int x = selfLocat[0] + _x, y = selfLocat[1] + _y;
        boolean inView = x >= l[0] && x < l[0] + v.getWidth() && y >= l[1] && y < l[1] + v.getHeight();
        return inView;
    }

    /**
     * Position of the last ACTION_DOWN relative to this widget, reset to 0 on up or cancel.
     */
    private float downX, downY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
            }
            break;
            case MotionEvent.ACTION_MOVE:
                // Tests the down point rather than the current one, so a swipe that began on the
                // strip keeps ancestors from intercepting after the finger leaves it.
                if(isPointInView(scrollView, (int) downX, (int)downY) && canScroll()){
                    if(callback != null){
                        callback.requestDisallowInterceptTouchEvent(true);
                    }
                }
            break;
            case MotionEvent.ACTION_CANCEL:
            // Hands interception back to ancestors at the end of every gesture, so the next
            // gesture starts with them allowed to intercept.
            case MotionEvent.ACTION_UP: {
                downX = 0;
                downY = 0;
                if(callback != null){
                    callback.requestDisallowInterceptTouchEvent(false);
                }
            }
            break;
        }
        // Events are always passed on, so rows still receive clicks and the scroll view still
        // scrolls.
        return super.dispatchTouchEvent(ev);
    }

    public void bindData(StoreGeneralDetailSecondHalfResponse secondHalfResponse){
        if(secondHalfResponse != null){
            List<WashScheme> listWashScheme = secondHalfResponse.getListWashScheme();
            // A null or empty list hides the whole widget and leaves any previously built rows in
            // place.
            if(listWashScheme != null && listWashScheme.size() > 0){
                washSchemes = listWashScheme;
                // Old rows are removed first so that repeated binds do not stack duplicates.
                itemsContainer.removeAllViews();
                for(WashScheme scheme : washSchemes){
                    View v = LayoutInflater.from(getContext()).inflate(R.layout.activity_shop_resume_dragview_item_c_plan_item, null, false);
                    TextView item_plan_acceptable_tv = v.findViewById(R.id.plan_item_acceptable_tv);
                    TextView item_plan_desc_tv = v.findViewById(R.id.plan_item_desc_tv);
                    TextView item_plan_price_tv = v.findViewById(R.id.plan_item_price_tv);
                    LinearLayout item_plan_vipprice_container = v.findViewById(R.id.plan_item_vipprice_container);
                    TextView item_plan_vipprice_tv = v.findViewById(R.id.plan_item_vipprice_tv);
                    item_plan_acceptable_tv.setVisibility(scheme.isCanUseCoupon() ? VISIBLE : GONE);
                    item_plan_desc_tv.setText(scheme.getSchemeName());
                    item_plan_price_tv.setText(scheme.getShowingPrice());
                    if(scheme.isVipPriceEnable()){//具有惠享卡价格
                        item_plan_vipprice_container.setVisibility(VISIBLE);
                        item_plan_vipprice_tv.setText(scheme.getShowingVipPrice());
                    }else{
                        item_plan_vipprice_container.setVisibility(GONE);
                    }
                    // The listener captures this loop's scheme, so each row reports its own
                    // scheme.
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(callback != null){
                                callback.onSchemeClick(scheme);
                            }
                        }
                    });
                    // Each row takes its own width and the container's full height.
                    android.view.ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    itemsContainer.addView(v, layoutParams);
                }
                setVisibility(VISIBLE);
            }else{
                setVisibility(GONE);
            }
        }else{
            setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        scrollView = findViewById(R.id.item_c_plan_items_hsv);
        itemsContainer = findViewById(R.id.item_c_plan_items_container);
    }

    public void setOnWidgetEventCallback(PlanEventCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host. onSchemeClick receives the tapped row's scheme, and
     * requestDisallowInterceptTouchEvent carries this widget's request to stop or resume ancestor
     * interception.
     */
    public interface PlanEventCallback{
        void onSchemeClick(WashScheme scheme);//点击事件
        void requestDisallowInterceptTouchEvent(boolean disallow);//是否拦截触摸事件
    }
}
