/*
 * Provides a load-more footer for SmartRefreshLayout that inflates footer_homenewrefresh and
 * drives its Lottie view from layout state changes. The animation plays when the state becomes
 * Loading and is cancelled on LoadFinish. The drag, release, colour and initialisation callbacks
 * do nothing. Other states leave the animation as it is.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class HomeNewRefrreshfoot extends LinearLayout implements RefreshFooter {
    private LottieAnimationView lav_progress_foot;
    private Context context;
    private boolean isFirst = true;
    private SmartRefreshLayout layout;

    public HomeNewRefrreshfoot(Context cont, SmartRefreshLayout layout) {
        super(cont);
        this.layout = layout;
        this.context = cont;
        inflate(cont, R.layout.footer_homenewrefresh, this);
        lav_progress_foot = findViewById(R.id.lav_progress_foot);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.d;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        AppLogger.d("onReleased: ");
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {

        // SmartRefreshLayout reads this value as a delay in milliseconds before the footer closes,
        // so 0 lets it close as soon as loading finishes.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false tells the refresh layout that this footer did not take on the
        // no-more-data state.
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        AppLogger.d("onStateChanged: " + newState);
        // Any state other than Loading and LoadFinish falls through the switch untouched, so an
        // animation that is already running keeps running.
        switch (newState) {
            case Loading:
                // post() queues the call on the view's message queue, so the animation starts
                // after this callback returns rather than inside the layout's state change.
                lav_progress_foot.post(() -> {
                    lav_progress_foot.playAnimation();
                });
                break;
            case LoadFinish:
                lav_progress_foot.post(() -> {
                    lav_progress_foot.cancelAnimation();
                });
                isFirst = true;
                break;
        }
    }

}
