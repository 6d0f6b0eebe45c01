/*
 * Shows the error text passed in the "detail" extra; leaving by the back icon or the Back key
 * first starts the main screen when the app's loaded mark is not set.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;

import app.frame.executor.ActivityExecutor;

public class IotErrorActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ioterror;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, this.findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        String detail = getIntent().getStringExtra("detail");
        View back = findViewById(R.id.iv_back);
        TextView text = (TextView)findViewById(R.id.error_detail);
        text.setText(detail);
        back.setOnClickListener(this);

    }


    /**
     * Starts MainActivity only when AppContext reports its loaded mark as unset; otherwise nothing
     * is started.
     */
    private void goToMainIfNotLoaded(){
        if(!AppContext.self().isLoadedMark()){
            MainActivity.startMainActivity(this);
        }
    }

    @Override
    public void onClick(View v) {
        goToMainIfNotLoaded();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only adds the main-screen check; the key is still passed to super.onKeyDown for the
        // normal handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            goToMainIfNotLoaded();
        }


        return super.onKeyDown(keyCode, event);
    }
}
