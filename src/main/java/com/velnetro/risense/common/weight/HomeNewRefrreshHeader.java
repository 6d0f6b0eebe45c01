/*
 * Pull-to-refresh header for SmartRefreshLayout that grows a car image and shrinks a road image as
 * the pull goes on, then pulses the car while refreshing. onMoving drives the images from the pull
 * percent and shows a title image once per pull past full height. onReleased marks the refresh,
 * after which the next onMoving past full height hides the title. onFinish resets those flags for
 * the next cycle. onStateChanged clears the car's pulse when the refresh finishes, and calls w on
 * the layout passed to the constructor with 65 on release and 90 on finish.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.cytaza.base_common.log.AppLogger;
import com.elvavik.widget.marqueeview.DensityUtil;
import com.velnetro.risense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.g_2;
import com.scwang.smartrefresh.layout.a.i_2;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.c;

/**
 * @desc  下拉刷新头部，带小车动画
 **/
public class HomeNewRefrreshHeader extends LinearLayout implements g_2 {
    private  static final String TAG = HomeNewRefrreshHeader.class.getSimpleName();
    private ImageView car;
    private  SmartRefreshLayout layout;
    private ScaleAnimation animation ;
    private  Context context;
    private ImageView image_title;
    private ImageView road;
    /**
     * Flags that let the title come in once and go out once per refresh cycle. onFinish sets them
     * back.
     */
    private boolean isFristin = true;
    private boolean isFristout = true;
    private boolean isRefreshing = false;



    public HomeNewRefrreshHeader(Context context, SmartRefreshLayout smartRefreshLayout) {
        super(context);
        this.layout = smartRefreshLayout;
        this.context = context;
        View inflate = View.inflate(context, R.layout.header_homenewrefresh, this);
        car = (ImageView) inflate.findViewById(R.id.car);
        road = (ImageView) inflate.findViewById(R.id.road);
        image_title =  (ImageView) inflate.findViewById(R.id.image_title);
        // Scales only Y, from 1.0 to 0.9, about the bottom center of the car; pivot type 1 is
        // relative to the view itself. It runs 250 ms each way, reversing forever until cleared.
        animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.9f,1, 0.5f,1, 1.0f);
        animation.setDuration(250);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public c getSpinnerStyle() {
        return c.f;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull i_2 kernel, int height, int maxDragHeight) {

    }

    /**
     * 滑动时执行动画
     *
     * @param isDragging
     * @param percent
     * @param offset
     * @param headerHeight
     * @param extendHeight
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        AppLogger.log("onMoving: "+percent);
        int dp = DensityUtil.dpToPx(context, 30.0f);
        int dp1 = DensityUtil.dpToPx(context, 5.0f);
        // Pivot at the bottom edge, so the road shrinks toward its base.
        road.setPivotY(road.getHeight());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) car.getLayoutParams();
        // Example at a density of 3: 5 dp is 15 px and 30 dp is 90 px. A percent of 0.5 then gives
        // a top margin of 15 + 45 = 60 px, car scale 1.25 and road scaleY 0.5.
        if (percent<=1) {
            layoutParams.setMargins(0, (int) (dp1 + dp * percent), 0, 0);
            car.setScaleX((float) (1+0.5*percent));
            car.setScaleY((float) (1+0.5*percent));
            road.setScaleY(1.0f*(1-percent));;
        }else {
            AppLogger.log("onMoving: 头部高度  "+headerHeight);
            // Beyond full pull the values are held at their percent-1 end: margin 35 dp, car scale
            // 1.5 and the road flattened to 0.
            layoutParams.setMargins(0,dp +dp1,0,0);
            car.setScaleX(1.5f);
            car.setScaleY(1.5f);
            road.setScaleY(0.0f);
            if (isFristin){
                isFristin = false;
                image_title.setVisibility(VISIBLE);
                Animation anim_bottom_in_fast = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_in_fast);
                image_title.setAnimation(anim_bottom_in_fast);
            }

            // Runs only after onReleased has set isRefreshing. On the next move past full height
            // the title leaves, once.
            if (isRefreshing&&isFristout){
                isFristout = false;
                Animation anim_top_in_fast = AnimationUtils.loadAnimation(context, R.anim.anim_top_in_fast);
                image_title.setAnimation(anim_top_in_fast);
                image_title.setVisibility(INVISIBLE);
            }
        }
        // Applies the changed margin. The cast needs the car's parent in header_homenewrefresh to
        // be a RelativeLayout.
        car.setLayoutParams(layoutParams);
    }

    /**
     * 松开刷新时
     *
     * @param refreshLayout
     * @param height
     * @param extendHeight
     */
    @Override
    public void onReleased(@NonNull j_2 refreshLayout, int height, int extendHeight) {
        AppLogger.log("onReleased: ");
        isRefreshing = true;
    }

    /**
     * 刷新动画
     *
     * @param refreshLayout
     * @param height
     * @param extendHeight
     */
    @Override
    public void onStartAnimator(@NonNull j_2 refreshLayout, int height, int extendHeight) {
        // Attaches the pulse, which stays until clearAnimation runs on the RefreshFinish state.
        car.setAnimation(animation);
    }

    /**
     * 刷新结束
     *
     * @param layout
     * @param success
     * @return
     */
    @Override
    public int onFinish(@NonNull j_2 layout, boolean success) {
        // Resets the per-cycle flags so the next pull shows and hides the title again. The value 0
        // is returned to the caller.
        isFristin = true;
        isFristout = true;
        isRefreshing = false;
        return 0;
    }

    /**
     * 刷新状态改变 回调
     *
     * @param refreshLayout
     * @param oldState
     * @param newState
     */
    @Override
    public void onStateChanged(@NonNull j_2 refreshLayout, @NonNull com.scwang.smartrefresh.layout.b.b oldState, @NonNull com.scwang.smartrefresh.layout.b.b newState) {
        AppLogger.log("onStateChanged: "+newState);
        switch (newState) {
            case RefreshReleased:
                //松开刷新
                layout.w(65.0f);
                break;
            case RefreshFinish:
                //刷新完成
                car.clearAnimation();
                layout.w(90.0f);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }


}
