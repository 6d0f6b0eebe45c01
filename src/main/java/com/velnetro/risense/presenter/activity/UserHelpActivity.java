/*
 * Shows a help web page in the imported WebView, with a loading indicator that is hidden when a
 * page finishes loading. The client cancels on SSL errors and turns every link navigation into a
 * reload of the same help address, so the user stays on that page. JavaScript is enabled at start
 * and in onResume, and disabled in onStop.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.frame.executor.ActivityExecutor;

public class UserHelpActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("帮助");
        webView = findViewById(R.id.webView);

        // Stays visible until onPageFinished calls hideLoading.
        this.showLoading("正在加载", null);

        webView.getSettings().setJavaScriptEnabled(true);  //支持js
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(false);  //取消滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                UserHelpActivity.this.hideLoading();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling means a page whose certificate fails is not loaded.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Returning true marks the navigation as handled, so the requested address is
                // never opened; the help page loads instead.
                webView.loadUrl("https://app.service.example/html/uapp/helpPage");
                return true;
            }
        });
        webView.loadUrl ("https://app.service.example/html/uapp/helpPage");
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_about;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.getSettings().setJavaScriptEnabled(false);
    }
}
