/*
 * Wraps an X5 WebView hosted by a BaseActivity: it configures the view, loads URLs, and connects
 * page events and page-script calls to native listeners and screens. WebClient and ChromeClient
 * handle page start, finish, errors, progress, titles, fullscreen video and file-chooser requests.
 * Three bridge objects, registered as "czb", "cydrUiBridge" and "cydrBaseBridge", receive calls
 * from page scripts, and native results go back to the page as javascript: URLs loaded on the UI
 * thread. File choosing runs through PhotoPopup and PhotoUtils, and the host activity must forward
 * onActivityResult here so that photo and login results can complete. The callbacks share lastUrl,
 * pendingRequestId and photoPending.
 */
package com.velnetro.risense.view.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cytaza.base_common.log.AppLogger;
import com.google.gson.Gson;
import com.velnetro.risense.AppConfig;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.AppJumpDataUtils;
import com.velnetro.risense.common.utils.PhotoUtils;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.SdgsOrderDetailActivity;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.repertory.bean.AppJumpData;
import com.velnetro.risense.repertory.bean.ItemClickOiluniH5;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.frame.util.WindowAlphaUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrowserController {

    /**
     * Set in onPageStarted and null until the first page starts. onReceivedError uses it to decide
     * whether an error belongs to the current page, and getToken passes it to the host check.
     */
    private String lastUrl;
    BaseActivity activity;


    WebHeaderView headerView;
    WebView webView;

    WebPageListener pageListener;
    WebErrorListener errorListener;


    JsBridgeHandler bridgeHandler;

    private PhotoUtils photoUtils;

    /**
     * Read only in setupWebView, so changing it after construction has no effect.
     */
    boolean transparentBg = false;

    /**
     * Shown when the current page fails to load, and hidden when progress reaches 100 while
     * pageLoadOk is true. It starts as null, and both steps are skipped until something assigns
     * it.
     */
    View placeholderView = null;

    /**
     * onReceivedError sets this to false for the current page. While it is false, reaching 100%
     * progress leaves placeholderView visible.
     */
    private boolean pageLoadOk = true;


    /**
     * Saved by onShowCustomView and notified by onHideCustomView once the fullscreen view has been
     * removed.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private ChromeClient chromeClient;
    /**
     * Looked up by R.id.fullscreen_container in the activity layout. When the layout lacks that
     * view, fullscreen requests only reach the super implementations.
     */
    private FrameLayout fullscreenContainer;
    private OnReloadListener reloadListener;
    OnPageInfoListener pageInfoListener;
    /**
     * Holds the requestId of an "itemClick_needLogin_h5" call until login result 4466 arrives. An
     * empty string means no call is waiting.
     */
    private String pendingRequestId = "";
    /**
     * When true the user agent is replaced; when false the app's part is appended to the default
     * one.
     */
    private boolean customUserAgent;

    /**
     * Passes a null WebView, so the view is looked up by webViewId, and keeps the background
     * opaque.
     */
    public BrowserController(BaseActivity activity, int webViewId, WebHeaderView headerView, JsBridgeHandler bridgeHandler, boolean customUserAgent) {
        this(activity, null, webViewId, false, headerView, bridgeHandler,customUserAgent);
    }

    /**
     * The order of steps matters. chromeClient is created before the PhotoUtils listener that
     * forwards to it, and setupWebView runs last because it needs webView, chromeClient and
     * bridgeHandler.
     */
    public BrowserController(BaseActivity activity, WebView webView, int webViewId, boolean transparentBg, @Nullable WebHeaderView headerView2, JsBridgeHandler handler, boolean customUserAgent) {
        this.customUserAgent = customUserAgent;
        // Starts from a default header, which is replaced only when a non-null header is passed
        // in.
        this.headerView = new WebHeaderView.Builder().build();
        chromeClient = new ChromeClient();
        if (reloadListener != null) {
            chromeClient.setReloadListener(reloadListener);
        }
        this.activity = activity;
        this.webView = webView;
        if (headerView2 != null) {
            this.headerView = headerView2;
        }
        // The lookup needs the activity's content view to be set already; otherwise webView stays
        // null and setupWebView throws.
        if (this.webView == null) {
            this.webView = activity.findViewById(webViewId);
        }
        fullscreenContainer = activity.findViewById(R.id.fullscreen_container);
        this.transparentBg = transparentBg;
        bridgeHandler = handler;
        // creamer receives one captured file and img receives the selected images. Both results go
        // to deliverFiles, which answers the page's pending chooser. crop_img does nothing.
        photoUtils = new PhotoUtils(this.activity, new PhotoUtils.PhotoListener() {
            @Override
            public void crop_img() {

            }

            @Override
            public void creamer(File file) {
                // A missing or null file leaves the list empty. deliverFiles then skips delivery
                // and only runs clearCallbacks, so the page receives a null result.
                List<Uri> uris = new ArrayList<>();
                if (file != null && file.exists()) {
                    uris.add(Uri.fromFile(file));
                }
                chromeClient.deliverFiles(uris);
            }

            @Override
            public void img(List<Uri> list) {
                chromeClient.deliverFiles(list);
            }
        });
        setupWebView();
    }

    /**
     * Runs once, from the constructor. It applies the explicit settings first, then the shared
     * configurator, then the clients and the script bridges.
     */
    private void setupWebView() {
        if (transparentBg) {
            // The colour int 0 is fully transparent, which lets the activity show through the
            // page.
            webView.setBackgroundColor(0);
        }
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(chromeClient);
        // A text zoom of 100 percent keeps page text at its designed size whatever the system font
        // scale is.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webView.getSettings().setDomStorageEnabled(false);//不允许dom存储
        webView.getSettings().setDatabaseEnabled(false);//不允许数据库存储
        webView.getSettings().setAppCacheEnabled(false);//不允许缓存
        webView.getSettings().setJavaScriptEnabled(true);
        // Runs after the explicit settings above, so any setting it also touches ends with the
        // configurator's value.
        WebViewConfigurator.configureSettings(webView);
        if (customUserAgent) {
            WebViewConfigurator.setUserAgent(webView);
        } else {
            WebViewConfigurator.appendUserAgent(webView);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(false);
        }

        webView.getSettings().setAllowFileAccess(true);
        // Remote debugging of page content is turned on only in debug builds, and only on API 19
        // and above, where the call exists.
        if (AppConfig.isDebug) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                /**
                 * 设置web页面是否调试模式
                 */
                WebView.setWebContentsDebuggingEnabled(true);
            }


        }
        // Kept in a field so native code can read, through getExtraInfoBridge, whatever the page
        // stored.
        extraInfoBridge = new ExtraInfoBridge(activity);
        // Each name becomes a global object in page scripts, for example
        // window.czb.setExtraInfoHead(head, extra). Renaming one breaks every page that calls it.
        webView.addJavascriptInterface(extraInfoBridge, "czb");
        webView.setDownloadListener(new DownloadHandler());
        webView.addJavascriptInterface(new UiBridge(bridgeHandler), "cydrUiBridge");
        webView.addJavascriptInterface(new BaseBridge(bridgeHandler), "cydrBaseBridge");
    }

    /**
     * Does nothing unless debug or logging is enabled. A message "hi" becomes
     * javascript:window.showLog('hi'), loaded on the UI thread because bridge methods can call
     * this from other threads.
     */
    public void logToPage(final String message) {
        if (AppConfig.isDebug || AppConfig.isLogEnabled){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        webView.loadUrl("javascript:window.showLog('" + message + "')");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public WebView getWebView() {
        return webView;

    }

    public void setPageListener(WebPageListener pageListener) {
        this.pageListener = pageListener;

    }

    public void setWebErrorListener(WebErrorListener errorListener) {
        this.errorListener = errorListener;
    }


    public void stopLoading() {
        webView.stopLoading();
    }

    /**
     * Acts only when both container and webView are non-null. Afterwards webView is null, and
     * goBack, canGoBack, stopLoading and load would throw if called.
     */
    public void destroyWebView(ViewGroup container) {
        if (container != null && webView != null) {
            container.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    public void goBack() {
        webView.goBack();
    }

    public boolean canGoBack() {
        return webView.canGoBack();

    }

    /**
     * An empty or null url shows a toast and loads nothing.
     */
    public void load(String url) {
        if (TextUtils.isEmpty(url)) {
            T.show("地址错误");
            return;
        }
        if (url != null && !url.startsWith("http")){
            if (url.contains("service.example")){
                url = "https://"+url;
            }else {
                url = "http://"+url;
            }
        }

        // Cookies are synced before loadUrl so that the first request already carries them.
        WebViewConfigurator.syncCookie(url, activity);
        webView.loadUrl(url);
    }

    /**
     * Calls the page function named by requestId. For requestId "cb1", isSuccess true and content
     * "ok", this loads javascript:window.cb1(true,'ok'). content is turned into a string, so null
     * arrives as 'null'.
     */
    public void callbackToH5(final String requestId, final boolean isSuccess, final Object content) {
        logToPage("========原生即将调用通知H5操作结果，调用完毕后会有log。调用参数：requestId："+requestId+"，isSuccess："+isSuccess+"，content："+content);
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        webView.loadUrl("javascript:window."+requestId+"("+isSuccess+",'"+content+"')");
                        logToPage("========原生调用通知H5操作结果完毕，请确认执行结果。requestId："+requestId+"，isSuccess："+isSuccess+"，content："+content);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ChromeClient calls this listener when progress reaches 100. Passing null keeps whatever
     * listener the client already holds.
     */
    public void setReloadListener(OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
        if (reloadListener != null && chromeClient != null) {
            chromeClient.setReloadListener(reloadListener);
        }
    }

    /**
     * Tracks the current URL, reports load errors, sets the toolbar title, and decides which
     * navigations leave the WebView.
     */
    public class WebClient extends WebViewClient {


        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            //有url参数判断是否是加载当前页面发生的错误
            try {
                // Only errors whose failing URL contains lastUrl are reported, so failures of
                // other resources are ignored. While lastUrl is null, contains throws, the catch
                // swallows the exception, and the error is dropped.
                if (failingUrl.contains(lastUrl)) {
                    if (errorListener != null) {
                        errorListener.onReceivedError(webView, errorCode, description, failingUrl);
                    }
                    pageLoadOk = false;
                    if (placeholderView != null) {
                        placeholderView.setVisibility(View.VISIBLE);
                    }
                    T.show(activity.getString(R.string.toast_network_error));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Maps the request-based error callback onto the older overload so both share one handling
         * path.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            try {
                onReceivedError(webView, webResourceError.getErrorCode(), webResourceError.getDescription().toString(), webResourceRequest.getUrl().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (pageListener != null) {
                pageListener.onPageFinished(view, url);
            }
            try {
                // The toolbar title changes only when the page has a non-empty title, so a page
                // without one keeps the previous title.
                if (headerView != null && headerView.getToolbar() != null) {
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        headerView.getToolbar().setTitle(view.getTitle());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (pageListener != null) {
                pageListener.onPageStarted(view, url, favicon);
            }
            // Recorded after the listener runs, so the listener still sees the previous lastUrl.
            lastUrl = url;
        }


        /**
         * Any certificate error cancels the load, so the page fails instead of loading.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //cancel，表示不处理，加载失败。
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            String finalUrl = url;
            try {
                if (finalUrl.startsWith("weixin://") || finalUrl.contains("alipays://platformapi")) {
                    try {
                        webView.goBack();
                    } catch (Exception e) {

                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    try {
                        view.getContext().startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        T.show("未安装相应的客户端");
                        return true;
                    }
                }
                if (pageInfoListener != null && headerView != null && headerView.hasPages()) {
                    for (int i = 0; i < headerView.getPages().size(); i++) {
                        WebPageInfo pageInfo = headerView.getPages().get(i);
                        //匹配方式：0 完全相同，1 包含，2 以其开头
                        if (pageInfo.getProgress() == 0 && pageInfo.getUrl().trim().equals(finalUrl.trim())) {
                            pageInfoListener.onPageInfo(pageInfo, finalUrl);
                        }
                        if (pageInfo.getProgress() == 1 && finalUrl.trim().contains(pageInfo.getUrl().trim())) {
                            pageInfoListener.onPageInfo(pageInfo, finalUrl);
                        }
                        if (pageInfo.getProgress() == 2 && finalUrl.trim().startsWith(pageInfo.getUrl().trim())) {
                            pageInfoListener.onPageInfo(pageInfo, finalUrl);
                        }
                        if (pageInfo.isLoadedFlag()) {
                            activity.finish();
                        }

                    }
                }
                // When a page listener exists, its answer replaces the default decision.
                if (pageListener != null) {
                    return pageListener.shouldOverrideUrlLoading(view, finalUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Holds at most one pending file-chooser answer: fileCallback for the single-URI form or
     * filesCallback for the array form. clearCallbacks keeps the two from being pending together.
     */
    public class ChromeClient extends WebChromeClient {
        private ValueCallback<Uri> fileCallback;

        private ValueCallback<Uri[]> filesCallback;
        OnReloadListener reloadListener;

        public void setReloadListener(OnReloadListener reloadListener) {
            this.reloadListener = reloadListener;
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            new AlertDialog.Builder(activity)
                    .setMessage(s1)
                    .setNeutralButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).show();
            // The result is cancelled right away, so the page's alert call returns without waiting
            // for the dialog button.
            jsResult.cancel();
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Grants location access to every origin that asks; the false argument means the grant
            // is not retained.
            callback.invoke(origin, true, false);
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            if (headerView != null) {
                ProgressBar progressBar = headerView.getProgressBar();
                if (progressBar != null) {
                    // Shows the bar again when a new load reports less than 100 after an earlier
                    // load had hidden it.
                    if (newProgress < 100 && progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                    // At 100 the bar hides, the reload listener fires, and the placeholder hides
                    // unless an error cleared pageLoadOk.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        if (reloadListener != null) {
                            reloadListener.onReload();
                        }
                        if (pageLoadOk && placeholderView != null) {
                            placeholderView.setVisibility(View.GONE);
                        }
                    }

                }
            }

        }

        @Override
        public void onReceivedTitle(WebView webView, final String title) {
            super.onReceivedTitle(webView, title);
            // The title is forwarded to the handler's showToast on the UI thread.
            if (bridgeHandler != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bridgeHandler.showToast(title);
                    }
                });

            }
        }


        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);

            if (activity != null && fullscreenContainer != null) {
                try {
                    int ori = activity.getResources().getConfiguration().orientation; //获取屏幕方向
                    // Flips orientation relative to the current configuration: portrait becomes
                    // landscape, and anything else becomes portrait. onHideCustomView flips back
                    // by the same rule.
                    if (ori == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    fullscreenContainer.setVisibility(View.VISIBLE);

                    fullscreenContainer.removeAllViews();
                    fullscreenContainer.addView(view);
                    fullscreenContainer.invalidate();
                    // Stored in the outer field so that onHideCustomView can notify it.
                    BrowserController.this.customViewCallback = customViewCallback;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (activity != null && fullscreenContainer != null) {
                try {

                    int ori = activity.getResources().getConfiguration().orientation; //获取屏幕方向
                    if (ori == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    // The callback is notified before the container is emptied.
                    if (customViewCallback != null) {
                        customViewCallback.onCustomViewHidden();
                    }
                    fullscreenContainer.removeAllViews();
                    fullscreenContainer.setVisibility(View.GONE);
                    fullscreenContainer.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }

        /**
         * Clears any earlier pending request first, so the page never waits on two choosers.
         * Returning true tells the WebView that this client handles the chooser.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            clearCallbacks();
            filesCallback = valueCallback;
            openPhotoPopup();
            return true;
        }

        /**
         * Without camera and gallery permission, this asks for it and clears the callbacks, so the
         * page's chooser ends with null and the user has to try again.
         */
        private void openPhotoPopup() {
            if (activity.isHaveCameraAndGalleryPermission()) {
                new PhotoPopup(activity, webView);
            } else {
                activity.showTip("请授予权限后重试！");
                activity.requestPermissionForCameraAndGallery();
                clearCallbacks();
            }
        }

        /**
         * Sending null tells the page that choosing ended without files. Exceptions from the page
         * side are ignored, and each field is reset either way.
         */
        public void clearCallbacks() {
            if (fileCallback != null) {
                try {
                    fileCallback.onReceiveValue(null);
                } catch (Exception e) {

                }
                fileCallback = null;
            }
            if (filesCallback != null) {
                try {
                    filesCallback.onReceiveValue(null);
                } catch (Exception e) {

                }
                filesCallback = null;
            }
        }

        /**
         * With two URIs, fileCallback receives each one in turn while filesCallback receives a
         * single array of two. clearCallbacks then resets both fields to null.
         */
        public void deliverFiles(List<Uri> fileUrls) {
            try {
                if (fileUrls != null && fileUrls.size() > 0) {
                    for (Uri fileUri : fileUrls) {
                        if (fileCallback != null) {
                            fileCallback.onReceiveValue(fileUri);
                        }
                    }
                    if (filesCallback != null) {
                        Uri[] uris = fileUrls.toArray(new Uri[fileUrls.size()]);
                        filesCallback.onReceiveValue(uris);
                    }
                }
                clearCallbacks();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The older single-URI chooser entry point follows the same steps as onShowFileChooser.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
            clearCallbacks();
            fileCallback = valueCallback;
            openPhotoPopup();
        }
    }

    /**
     * True from the moment camera or gallery is picked until the popup's dismiss listener runs.
     * While it is true, that listener leaves the pending chooser callbacks in place for the photo
     * result.
     */
    private boolean photoPending = false;


    /**
     * A full-screen popup, shown as soon as it is constructed, that offers camera, gallery or
     * cancel for the page's file chooser.
     */
    public class PhotoPopup extends PopupWindow {

        private Context context;

        public PhotoPopup(final AppCompatActivity activity, View parent) {
            context = activity;
            View view = View.inflate(activity, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_ins));
            // The root view receives only touches that the buttons did not consume, so a tap on
            // the background dismisses the popup as a cancel. Returning false leaves the event
            // unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (isShowing()) {
                        photoPending = false;
                        dismiss();
                    }
                    return false;
                }
            });
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            setAnimationStyle(R.style.Popupwindow);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(parent.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            update();

            Button bt1 = view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = view
                    .findViewById(R.id.item_popupwindows_cancel);
            // photoPending is set before dismiss because dismiss runs the dismiss listener, which
            // would otherwise clear the callbacks the photo result needs.
            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    photoPending = true;
                    photoUtils.doTakePhoto();// 用户点击了从照相机获取
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    photoPending = true;
                    photoUtils.doSelectImage(1);// 选择图片
                    dismiss();
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    photoPending = false;
                    dismiss();
                }
            });

            // 弹出时调暗窗口背景，消失时恢复
            WindowAlphaUtil.setWindowAlpha(activity, 0.7f);
            // Restores full window alpha. Unless camera or gallery was picked, it cancels the
            // pending chooser so the page gets null.
            setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    WindowAlphaUtil.setWindowAlpha(activity, 1.0f);
                    if (!photoPending) {
                        chromeClient.clearCallbacks();
                    }
                }
            });
        }
    }

    /**
     * Asks before handing a download URL to an external app. Flash files are skipped.
     */
    private class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(final String url, String s2, String s3, String s4, long l) {
            // Both "x.swf" and "x.swf?v=1" are skipped silently.
            if (url.endsWith(".swf") || url.contains(".swf?")) {
                return;
            }

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("文件下载");
                builder.setMessage("是否下载文件:" + url);
                builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        // If no app can open the URL, the failure is ignored and nothing happens.
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {

                        }

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            } catch (Exception e) {

            }


        }
    }

    private ExtraInfoBridge extraInfoBridge;

    public ExtraInfoBridge getExtraInfoBridge() {
        return extraInfoBridge;
    }

    /**
     * Stores the two strings that a page passes through setExtraInfoHead, for native code to read
     * later through getHead and getExtra. Each call overwrites the previous values.
     */
    public class ExtraInfoBridge{
        private String head;
        private String extra;
        private android.app.Activity activity;

        public ExtraInfoBridge(Activity activity) {
            this.activity = activity;
        }

        public String getHead() {
            return head;
        }

        public String getExtra() {
            return extra;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        /**
         * This is the only method here annotated for script access, so pages can write these
         * values but cannot read them back through this bridge.
         */
        @JavascriptInterface
        public void setExtraInfoHead(String head,String extra){
            setHead(head);
            setExtra(extra);
            AppLogger.d(head+","+extra);
        }
    }


    /**
     * Answers identity queries from page scripts and sends command requests into native code or
     * native screens.
     */
    public class BaseBridge {
        JsBridgeHandler bridgeHandler;

        public BaseBridge(JsBridgeHandler mbridgeHandler) {
            this.bridgeHandler = mbridgeHandler;
        }

        /**
         * Pages can read this fixed value, along with jsVersion, to detect the host app and its
         * bridge version.
         */
        @JavascriptInterface
        public String appType() {
            return "android_user";
        }

        @JavascriptInterface
        public int jsVersion() {
            return 3;
        }



        /**
         * Page scripts call this on a bridge thread, so any UI work is posted to the UI thread.
         * Every command is sent first to the handler's requestPermission, and then the built-in
         * commands below are matched whether or not a handler exists.
         */
        @JavascriptInterface
        public void requestHandler(final String cmd, final String json, final String requestId) {
            AppLogger.log("=============requestHandler cmd==========: " +cmd +"***");
            AppLogger.log("=============requestHandler json=========: " +json);
            AppLogger.log("=============requestHandler requestId====: " +requestId);

            try {
                if (bridgeHandler != null) {
                    bridgeHandler.requestPermission(cmd, json, new JsParam() {
                    });
                } else {
                    // With no handler, the page is told of the failure through its requestId
                    // function, and command matching still continues.
                    callbackToH5(requestId, false, "客户端未添加监听");
                }
                if ("user_refresh_point".equals(cmd)) {
                    if (AppContext.self().isLogged()){
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.UPDATE_BOARD_NUM));
                    }
                    T.show("积分领取完成了");
                }else if ("itemClick_oiluni_h5".equals(cmd)){
                    // The JSON is parsed on the calling thread, and only the activity launch runs
                    // on the UI thread.
                    final ItemClickOiluniH5 clickItem = new Gson().fromJson(json, ItemClickOiluniH5.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SdgsOrderDetailActivity.launch(activity, clickItem.getOrderId(), clickItem.getOilOrderType());
                        }
                    });
                }else if ("itemClick_shenghuo_h5".equals(cmd)){
                    AppJumpDataUtils.jumpToActivity(activity,AppJumpData.parseJsonString(json));
                }else if ("itemClick_needLogin_h5".equals(cmd)){
                    logToPage("========原生页面收到H5的点击按钮需登录的请求，请确认原生已打开登录页面========");
                    // The id is saved before login starts so that onActivityResult, on seeing
                    // request code 4466, can notify the page.
                    pendingRequestId = requestId;
                    LoginActivity.startForResult(activity, 4466);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during dispatch is reported to the page as a failure under the
                // same requestId.
                callbackToH5(requestId, false, "客户端回调异常");
            }
        }

        /**
         * Forwards to the handler's sendToPage and logs all three arguments. With no handler it
         * only logs.
         */
        @JavascriptInterface
        public void eventCallBack(String cmd, String json, String requestId) {
            if (bridgeHandler != null) {
            bridgeHandler.sendToPage(cmd, json, requestId);
            }
            AppLogger.log("eventCallBack: "+cmd);
            AppLogger.log("eventCallBack: "+json);
            AppLogger.log("eventCallBack: "+requestId);
        }

    }

    /**
     * Each method forwards its arguments to one JsBridgeHandler method and does nothing when the
     * handler is null. Only setTitle posts its call to the UI thread; the others run on the
     * calling thread.
     */
    public class UiBridge {

        JsBridgeHandler bridgeHandler;

        public UiBridge(JsBridgeHandler mbridgeHandler) {
            this.bridgeHandler = mbridgeHandler;
        }



        @JavascriptInterface
        public void setTitle(final String titleStr) {
            if (bridgeHandler != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bridgeHandler.closePage(titleStr);
                    }
                });
            }
        }

        @JavascriptInterface
        public void backToLocal(String pageId, String back) {
            if (bridgeHandler != null) {
                bridgeHandler.setTitleBar(pageId, back);
            }
        }

        @JavascriptInterface
        public void close() {
            if (bridgeHandler != null) {
                bridgeHandler.reloadPage();
            }
        }


        @JavascriptInterface
        public void toast(String msg) {
            if (bridgeHandler != null) {
                bridgeHandler.copyText2(msg);
            }
        }

        //share(标题、内容、URL指向的页面、缩略图URL)
        @JavascriptInterface
        public void share(String title, String content, String url, String thumbnailUrl) {
            if (bridgeHandler != null) {
                bridgeHandler.openUrl(title, content, url, thumbnailUrl);
            }
        }

        /**
         * 获取token，未登录时返回{"token":""}。A page outside the app's own hosts gets the empty
         * token too, by the same host check that InnerBrowserActivity makes before loading.
         */
        @JavascriptInterface
        public String getToken(String type) {
            // All three conditions must hold. A logged-in user with token "abc" gets
            // {"token":"abc"}, and any other case gets the empty token.
            if ((AppConfig.AppConfig || UrlUtils.isCytazaHost(lastUrl)) && AppContext.self().CURRENT_LOGIN_USER != null && !TextUtils.isEmpty(AppContext.self().CURRENT_LOGIN_USER.getToken())) {
                return "{\"token\":\"" + AppContext.self().CURRENT_LOGIN_USER.getToken() + "\"}";
            } else {
                return "{\"token\":\"\"}";
            }
        }
    }

    /**
     * The host activity must call this from its own onActivityResult, or login callbacks and
     * file-chooser results never complete.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (requestCode == 4466){
            logToPage("========原生登录页面关闭，操作结果====="+ (resultCode == Activity.RESULT_OK) +"===刷新webview");
            // Only a successful login with a saved request id notifies the page. A cancelled login
            // leaves pendingRequestId set until the next successful login.
            if (!TextUtils.isEmpty(pendingRequestId) && resultCode == Activity.RESULT_OK) {
                try {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The id is inserted without quotes, so pendingRequestId "12"
                                // loads javascript:window.appCallBackToH5(12,'').
                                webView.loadUrl("javascript:window.appCallBackToH5("+pendingRequestId+",'')");
                                logToPage("========原生调用通知H5操作结果完毕，请确认执行结果。requestId："+pendingRequestId);
                            } catch (Exception e) {
                            }
                            pendingRequestId = "";
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Login results return here, so request code 4466 never reaches photoUtils.
            return;
        }
        // photoUtils decides whether the request code belongs to it and delivers successful photos
        // through its listener. On a cancelled or failed result the chooser is cleared so the page
        // receives null.
        if (photoUtils.onPhotoEventResult(requestCode, resultCode, data)) {
            if (resultCode != Activity.RESULT_OK) {
                chromeClient.clearCallbacks();
            }
        }
    }

}
