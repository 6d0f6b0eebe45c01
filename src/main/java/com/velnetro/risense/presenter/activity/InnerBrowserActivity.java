/*
 * Hosts an in-app web page with a header bar, back-history navigation, an offline screen and a
 * JavaScript bridge. Callers start it through startBrowser or startBrowserForResult, which pass
 * the "title" and "url" extras that init reads. init may instead hand the URL to an external app
 * and finish before any browser is built. Otherwise it creates a BrowserController, which calls
 * back into this class as its page, error and bridge listener. Leaving the page through back
 * handling or reloadPage first starts the main activity when AppContext has not set its loaded
 * mark.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.AppBuildConfig;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.repertory.bean.LoginByH5Callback;
import com.velnetro.risense.view.web.BrowserController;
import com.velnetro.risense.view.web.JsBridgeHandler;
import com.velnetro.risense.view.web.JsParam;
import com.velnetro.risense.view.web.OnPageInfoListener;
import com.velnetro.risense.view.web.OnReloadListener;
import com.velnetro.risense.view.web.WebErrorListener;
import com.velnetro.risense.view.web.WebHeaderView;
import com.velnetro.risense.view.web.WebPageInfo;
import com.velnetro.risense.view.web.WebPageListener;
import com.tencent.smtt.sdk.WebView;

import app.frame.executor.ActivityExecutor;
import app.frame.core.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 内部浏览器
 */
public class InnerBrowserActivity extends BaseActivity implements OnPageInfoListener, WebErrorListener, WebPageListener, OnReloadListener, JsBridgeHandler {
    /**
     * Created in init only when the page stays in-app. It stays null when init hands the URL off
     * to an external app.
     */
    private BrowserController browserController;
    LinearLayout disconnectView;
    private WebHeaderView browserConfig;
    private String pageUrl;
    private ProgressBar progressBar = null;
    TextView titleView;

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle bundle) {
        return R.layout.ac_user_broswer;
    }

    /**
     * 启动内置浏览
     */
    public static void startBrowser(Context context, String title, String url) {

        Intent it = new Intent(context, InnerBrowserActivity.class);

        it.putExtra("title", title);

        it.putExtra("url", url);
        context.startActivity(it);

    }


    /**
     * 启动内置浏览
     */
    public static void startBrowserForResult(Activity context, String title, String url, int requestCode) {

        Intent it = new Intent(context, InnerBrowserActivity.class);

        it.putExtra("title", title);

        it.putExtra("url", url);
        context.startActivityForResult(it, requestCode);

    }

    /**
     * 未加载时启动主页
     */
    private void goToMainIfNotLoaded() {
        // Starts the main activity only when AppContext has not set its loaded mark. This runs
        // before each path that finishes this page.
        if (!AppContext.self().isLoadedMark()) {
            //把主页启动起来
            MainActivity.startMainActivity(this);
        }
    }

    @Override
    public void onPageInfo(WebPageInfo webPageInfo, String title) {

    }

    @Override
    public void showToast(String title) {
        // Called from the web layer with a title. The title bar is overwritten only when no title
        // came in the intent and the given text is non-empty.
        if (!hasCustomTitle && !TextUtils.isEmpty(title)) {
            titleView.setText(title);

        }
    }

    @Override
    public void closePage(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public void reloadPage() {
        // A reload closes this page rather than reloading it, starting the main activity first if
        // needed.
        goToMainIfNotLoaded();
        this.finish();
    }

    /**
     * True when the intent supplied a title. That title then wins over titles reported by the page
     * through showToast.
     */
    boolean hasCustomTitle = false;

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, this.findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        StatusBarCompat.fixInput(this);
        this.findViewById(R.id.iv_scan).setVisibility(View.GONE);
        progressBar = (ProgressBar) findViewById(R.id.web_view_progress);
        titleView = (TextView) this.findViewById(R.id.tv_title);

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        // An empty or missing title shows the default header text and leaves page-reported titles
        // free to replace it.
        if (TextUtils.isEmpty(title)) {
            //说明没有标题name
            titleView.setText("示例应用");
            hasCustomTitle = false;
        } else {
            titleView.setText(title);
            hasCustomTitle = true;
        }

        if (TextUtils.isEmpty(url)) {
            pageUrl = UrlUtils.getWebsiteUrl();
        } else {
            pageUrl = url;
        }

        // When AppBuildConfig.AppConfig is false and UrlUtils.isCytazaHost rejects the URL, the
        // URL is opened with ACTION_VIEW and this activity finishes. The early return skips
        // building the browser controller.
        if (!AppBuildConfig.AppConfig && !UrlUtils.isCytazaHost(pageUrl)) {
            //外链url
            Uri uri = Uri.parse(pageUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            InnerBrowserActivity.this.startActivity(intent);
            this.finish();
            return;
        }

        WebHeaderView.Builder builder = new WebHeaderView.Builder();
        List<WebPageInfo> pageInfos = new ArrayList<>();
        builder.setProgressBar(progressBar);
        builder.setPages(pageInfos);
        this.browserConfig = builder.build();
        this.browserController = new BrowserController(this, R.id.pwv_browser, this.browserConfig, this, false);
        browserController.setPageListener(this);
        browserController.setWebErrorListener(this);
        // Turns off the base class's default back handling so the left header button can step back
        // through web history first.
        setCanBackDo(false);
        setOnLeftCallBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (browserController.canGoBack()) {
                    browserController.goBack();
                } else {
                    goToMainIfNotLoaded();
                    InnerBrowserActivity.this.finish();
                }
            }
        });
        disconnectView = findViewById(R.id.disconnect);
        // Offline, the web view is hidden and the disconnect view is shown. The refresh button
        // checks the network again: if it is back, the view is shown and pageUrl is loaded; if
        // not, the disconnect view is shown again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (browserController!=null&&browserController.getWebView()!=null){
                browserController.getWebView().setVisibility(View.GONE);
            }
            disconnectView.setVisibility(View.VISIBLE);
            findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disconnectView.setVisibility(View.GONE);
                    if (NetworkUtils.isNetworkAvailable(InnerBrowserActivity.this)) {
                        if (!TextUtils.isEmpty(pageUrl)&&browserController!=null) {
                            browserController.getWebView().setVisibility(View.VISIBLE);
                            browserController.load(pageUrl);
                        }
                    } else {
                        if (browserController!=null&&browserController.getWebView()!=null){
                            browserController.getWebView().setVisibility(View.GONE);
                        }
                        disconnectView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            if (browserController!=null&&browserController.getWebView()!=null){
                this.browserController.getWebView().setVisibility(View.VISIBLE);
                browserController.load(pageUrl);
            }
            disconnectView.setVisibility(View.GONE);
        }
    }

    @Override
    public void openUrl(final String title, final String desc, final String url, final String pic) {
        // Posts to the UI thread, because the popup and views it touches must be used there. The
        // shared image is the default user avatar path, not pic, which is only logged.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppLogger.log(title + "  " + desc + "url=" + url + "  pic=" + pic);
                String path = UrlUtils.getDefaultUserAvatar();
                //友盟统计
                UmengUtil.umengEvent(mContext, UEventEnum.UEMNG_EVENT_ID_3330.getEvent_ID(), UEventEnum.UEMNG_EVENT_ID_3330.getEvent_Action());
                showThirdPopupWindow(getCurrentFocus(), title, url, desc, path);
            }
        });

    }

    @Override
    public void setTitleBar(String title, String url) {
        // Only the "loginback" title is handled. url then carries a JSON login result; when it
        // holds a non-empty token, a token login runs through AppContext. An empty url returns
        // early.
        if ("loginback".equals(title)) {
            //如果登录信息为空回调
            if (TextUtils.isEmpty(url)) return;
            LoginByH5Callback loginByH5Callback = LoginByH5Callback.parseJsonString(url);
            String token = loginByH5Callback.getToken();
            if (!TextUtils.isEmpty(token)) {
                AppContext.self().doTokenLogin(token);
            }
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {

    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
    }

    @Override
    public void onReload() {

    }

    @Override
    public void copyText2(String text) {
        // Empty text is skipped; any other text is passed to T.show.
        if (!TextUtils.isEmpty(text)) {
            T.show(text);
        }
    }

    @Override
    public void sendToPage(String method, String target, String json) {

    }

    @Override
    public void requestPermission(String permission, String reason, final JsParam param) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the browser controller after the base class has seen them.
        browserController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Steps back in web history while there is any. On the first page it starts the main
        // activity if needed and then closes.
        if (browserController.canGoBack()) {
            browserController.goBack();
        } else {
            goToMainIfNotLoaded();
            this.finish();
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        try {
            // Destroys the web view using the parent of the browser container. Any exception, such
            // as a null controller when init finished early, is swallowed so super.onDestroy still
            // runs.
            ViewGroup parent = (ViewGroup) findViewById(R.id.pwv_browser).getParent();
            browserController.destroyWebView(parent);
        } catch (Exception e) {
        }
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
