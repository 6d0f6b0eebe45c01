/*
 * Replaces the ProgressDialog body with a Lottie loading animation that plays while the dialog is
 * shown and is cancelled on dismiss. The views exist only after onCreate, which Dialog.show
 * triggers on its first call, so setCancelClick must come after that.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.velnetro.risense.R;

/**
 * 加载动画
 */
public class LoadingDialog extends ProgressDialog{

    private boolean isCanCancel=true;

    private View fr_progressbar_view;
    private LottieAnimationView lav_loading;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.CommProgressDialog);
    }

    /**
     * Calls with a String argument land here and change nothing.
     */
    public void setMessage(String s) {
    }

    private void initData() {
        lav_loading.setImageAssetsFolder("loading/images/");
        lav_loading.setAnimation("loading/data.json");
    }

    private void initView() {
        // Replaces the content view after ProgressDialog's own onCreate has run.
        setContentView(R.layout.dialog_loadingdialog);
        fr_progressbar_view=findViewById(R.id.fr_progressbar_view);
        lav_loading=(LottieAnimationView)findViewById(R.id.lav_loading);
    }

    public void dismiss() {
        super.dismiss();
        // The null check covers dismiss before the dialog was ever created.
        if(lav_loading!=null) lav_loading.cancelAnimation();
    }

    public boolean isCanCancel() {
        return isCanCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    public void setCanCancel(boolean canCancel) {
        isCanCancel = canCancel;
    }
    public void setCancelClick(View.OnClickListener listener){
        fr_progressbar_view.setOnClickListener(listener);
    }

    public void show() {
        super.show();
        // An animation that is already running is left alone; posting runs playAnimation later
        // from the view's message queue.
        if(!lav_loading.isAnimating()){
            lav_loading.post(()-> lav_loading.playAnimation());
        }
    }
}
