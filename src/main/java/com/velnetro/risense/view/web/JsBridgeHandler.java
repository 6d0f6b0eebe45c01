/*
 * Declares the native actions a JavaScript bridge can ask for, from closing the page to sending
 * payloads to another bridge.
 */
package com.velnetro.risense.view.web;

public interface JsBridgeHandler {
    void closePage(String callBack);
    void copyText2(String text);
    void openUrl(String url,String title,String fromNow, String showToolBar);
    void requestPermission(String permission, String denyTip, JsParam callback);
    void showToast(String jsonParams);
    void setTitleBar(String jsonParams, String callback);
    void reloadPage();
    void sendToPage(String targetBridge,String action,String payload);
}
