/*
 * Shows the URL from the "WebUrl" extra in a WebView with JavaScript enabled. The title uses the
 * "name" extra only when that is non-empty. The back key moves through the page history before it
 * closes the screen. Pages with SSL errors are cancelled. Tapping the restart layout loads the
 * starting URL again.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.StartBarUtils;

public class WebActivity extends BaseActivity{
    private WebView webView;
    private String stringExtra;
    private String name;
    private TextView tv_title;
    private RelativeLayout rela_restart_load;

    @Override
    protected BaseExecuter initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_web;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        rela_restart_load = (RelativeLayout) findViewById(R.id.rela_restart_load);
        // stringExtra is read when the tap happens. It is set later in init, before any tap can
        // arrive.
        rela_restart_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(stringExtra);
            }
        });
        StartBarUtils.setstarbrcolor(this,null);
        stringExtra = intent.getStringExtra("WebUrl");
        name = intent.getStringExtra("name");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setVisibility(View.GONE);
        tv_title.setText("详情");
        tv_title.setMaxWidth((int) this.getResources().getDimension(R.dimen.title_max_width));
        // The title stays hidden unless a name was given.
        if (!TextUtils.isEmpty(name)){
            hideLoading();
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(name);
        }
        findViewById(R.id.iv_scan).setVisibility(View.GONE);

        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(false);//去除系统的下右侧边栏
        webView.setHorizontalScrollBarEnabled(false);//去除系统的下边滚动栏
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load for any certificate error instead of going on.
                handler.cancel();
            }
        });
        webView.loadUrl(stringExtra);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always handled here: it goes back one page, or closes the screen when there is
        // no history. Other keys use the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) //只监控返回键
        {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class teardown.
        this.webView.destroy();
        super.onDestroy();
    }
}
