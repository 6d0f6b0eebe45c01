/*
 * Callback that receives a WebPageInfo together with a bridge name.
 */
package com.velnetro.risense.view.web;

public interface OnPageInfoListener {
    void onPageInfo(WebPageInfo webPageInfo,String bridge);
}
