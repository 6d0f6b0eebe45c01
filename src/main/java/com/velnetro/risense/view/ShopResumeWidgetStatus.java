/*
 * Shows a loading or failure state using one Lottie view, a title and a retry label.
 * onFinishInflate finds the children, loads the loading animation and starts it on a later
 * main-thread pass. showLoading and showError then switch between the looping animation and a
 * static failure image.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.velnetro.risense.R;

//页面嵌入组件：错误状态
public class ShopResumeWidgetStatus extends LinearLayout {
    private TextView titleText;
    private TextView retryText;
    private LottieAnimationView animationView;

    public ShopResumeWidgetStatus(Context context) {
        super(context);
        initView(context);
    }

    public ShopResumeWidgetStatus(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopResumeWidgetStatus(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.activity_shop_resume_dragview_item_h_error,this,true);
    }

    /**
     * Stops the animation and resets it to frame 0 before swapping in the static image. The retry
     * label forwards clicks to clickListener when it is non-null, replacing any earlier listener.
     */
    public void showError(OnClickListener clickListener){
        animationView.cancelAnimation();
        animationView.setFrame(0);
        animationView.setImageResource(R.mipmap.ic_load_failed);
        titleText.setText("加载失败");
        retryText.setVisibility(View.VISIBLE);
        retryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null){
                    clickListener.onClick(view);
                }
            }
        });
        setVisibility(View.VISIBLE);
    }

    public void showLoading(){
        // Reloads the animation because showError replaced it with a static image; a repeat count
        // of -1 loops forever.
        animationView.setAnimation("loading/data.json");
        animationView.playAnimation();
        animationView.setRepeatCount(-1);
        titleText.setText("加载中...");
        retryText.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = findViewById(R.id.item_h_error_title_tv);
        retryText = findViewById(R.id.item_h_error_retry_tv);
        animationView = findViewById(R.id.lav_item_h_error_iv);
        animationView.setImageAssetsFolder("loading/images/");
        animationView.setAnimation("loading/data.json");
        // Posting defers playback to a later pass of the main thread's message queue.
        animationView.post(() -> {
            animationView.playAnimation();
        });
    }
}
