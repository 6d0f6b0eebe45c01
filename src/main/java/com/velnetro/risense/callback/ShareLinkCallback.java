/*
 * Reports a share URL that is ready, or a share failure with its message.
 */
package com.velnetro.risense.callback;

public interface ShareLinkCallback {
    void onShareLinkReady(boolean success, String message, String url);
    void onShareFailed(boolean success, String message);
}
