/*
 * Page start, page finish and URL-override callbacks for the com.tencent.smtt WebView.
 */
package com.velnetro.risense.view.web;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

public interface WebPageListener {
    void onPageStarted(WebView webView, String url, Bitmap bitmap);
    void onPageFinished(WebView webView, String url);
    boolean shouldOverrideUrlLoading(WebView webView, String url);
}
