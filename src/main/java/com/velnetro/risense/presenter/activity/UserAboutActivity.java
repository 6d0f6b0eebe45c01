/*
 * Sets up the title bar, then loads the page from UrlUtils.getWebsiteUrl into the layout's
 * com.tencent.smtt.sdk WebView; the screen has no presenter.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.UrlUtils;

import app.frame.executor.ActivityExecutor;

/**
 * 关于我们, opened from the settings screen: the app's website in the layout the help page uses.
 */
public class UserAboutActivity extends BaseActivity {

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        // The shared title bar's scan icon is hidden on this screen.
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(UrlUtils.getWebsiteUrl());
    }

    @Override
    protected ActivityExecutor initExecutor() {
        // Returning null leaves the screen without an executer.
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_about;
    }
}
