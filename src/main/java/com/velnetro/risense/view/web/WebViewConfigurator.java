/*
 * Static helpers that prepare a com.tencent.smtt WebView: they replace or extend its user-agent
 * string, apply a fixed set of settings, and prepare cookies. configureSettings turns on
 * JavaScript, DOM storage, zoom, wide viewport, file access, app cache and geolocation, with some
 * steps gated on the Android version. syncCookie and syncCookieForce share one path. They act only
 * on a non-empty URL, and unless forced, only when it contains UrlUtils' cookie domain. They then
 * enable cookies and write "f=android" only for URLs that UrlUtils reports as its host.
 */
package com.velnetro.risense.view.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.velnetro.risense.common.utils.UrlUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

/**
 * 参数配置
 */
public class WebViewConfigurator {
    private static final String UA = "cydruserAndroid,3";

    /**
     * Replaces the whole user agent with the fixed constant.
     */
    public static void setUserAgent(WebView view) {
        view.getSettings().setUserAgentString(UA);
    }

    /**
     * Adds a token to the current user agent, so each call appends it again.
     */
    public static void appendUserAgent(WebView view) {
        view.getSettings().setUserAgentString(view.getSettings().getUserAgentString() + " cydr_mobile:android_user,3");
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void configureSettings(WebView view) {
        view.getSettings().setUseWideViewPort(true);
        view.getSettings().setLoadWithOverviewMode(true);
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setSupportZoom(true);
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        view.getSettings().setAllowFileAccess(true);
        view.getSettings().setDomStorageEnabled(true);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setAppCacheEnabled(true);
        view.getSettings().setBlockNetworkImage(false);
        //开启浏览器定位功能接口定位权限支持
        view.getSettings().setGeolocationEnabled(true);
        // Turns off password saving on API 18 and lower only.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            view.getSettings().setSavePassword(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 2: compatibility mode, insecure passive content (images, media) may load, insecure scripts are blocked
            view.getSettings().setMixedContentMode(2);
            //让第三方 cookie的方式强制为接收状态
            CookieManager.getInstance().setAcceptThirdPartyCookies(view, true);

        }
        // Failures here are swallowed, so any settings already applied above stay in effect.
        try {
            view.getSettings().setAppCacheEnabled(true);
            // -1: default cache mode
            view.getSettings().setCacheMode(-1);
        } catch (Exception ee) {

        }
    }

    /**
     * 同步cook，之后再收cook 和 f 标识
     */
    public static void syncCookie(final String syncUrl, final Context context) {
        // The same as syncCookieForce without forcing, so the cookie-domain check applies.
        syncCookieForce(syncUrl, context, false);
    }

    public static void syncCookieForce(final String syncUrl, final Context context, boolean isForce) {

        // Forcing skips only the domain check. An empty or null URL still does nothing. A URL
        // without the cookie domain does nothing unless forced.
        if (!TextUtils.isEmpty(syncUrl) && (isForce || syncUrl.contains(UrlUtils.getCookieDomain()))) {

            try {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // Cookies are accepted for any URL that passes the check above, but the "f" cookie
                // is written only for host URLs.
                if (UrlUtils.isCydrHostUrl(syncUrl)) {
                    cookieManager.setCookie(UrlUtils.getCookieDomain(), "f=android;");
                }
            } catch (Exception ee) {
            }

        }
    }
}
