/*
 * Shows one web page, given by the url and title extras, in a WebView with a back button that
 * closes the screen. Callers start it through launch, which packs the two extras that init reads
 * back. init sets up the status bar, title and WebView, shows a loading indicator and starts the
 * load, and the WebViewClient hides that indicator when a page finishes. Links with non-web
 * schemes are handed to other apps, while web links stay in this view. JavaScript is on while the
 * activity is resumed and off after it stops.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.frame.executor.ActivityExecutor;

/**
 * Description: 显示公共的webView
 */
public class PublicWebViewActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = PublicWebViewActivity.class.getSimpleName();
    private ImageView backButton;
    private WebView webView;
    private TextView titleView;

    @Override
    protected ActivityExecutor initExecutor() {
        // No executor is supplied; this screen drives the WebView directly.
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_publicwebview;
    }

    /**
     * The extra keys "url" and "title" must match the keys init reads with getStringExtra.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, PublicWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        //启动状态栏白色模式
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);

        Intent i = getIntent();
        String urls = i.getStringExtra("url");
        String title = i.getStringExtra("title");
        AppLogger.log("init: url  " + urls);
        backButton = findViewById(R.id.iv_back);

        titleView = findViewById(R.id.title);
        titleView.setText(title);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The indicator shown here is hidden only in onPageFinished, so it stays up until a page
        // finishes loading.
        showLoading("正在加载", null);
        webView.requestFocus();
        webView.setVerticalScrollBarEnabled(false);  //设置纵向滚动条不显示
        webView.setHorizontalScrollBarEnabled(false);  //设置横向滚动条不显示
        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                hideLoading();
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String str = request.getUrl().toString();
                if (str == null) {
                    return false;
                }
                try {
                    if (!str.startsWith("http://") && !str.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                        PublicWebViewActivity.this.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;//没有安装该app时，返回true，表示拦截自己处理
                }
                view.loadUrl(str);
                return true;
            }
        });
        webView.loadUrl(urls);
        backButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns JavaScript back on each time the activity returns to the foreground, undoing the
        // switch-off in onStop.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // JavaScript stays disabled while the activity is not visible, until onResume enables it
        // again.
        webView.getSettings().setJavaScriptEnabled(false);
    }
}
