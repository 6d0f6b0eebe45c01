/*
 * Callback for load errors from the com.tencent.smtt WebView.
 */
package com.velnetro.risense.view.web;

import com.tencent.smtt.sdk.WebView;

public interface WebErrorListener {
    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);
}
