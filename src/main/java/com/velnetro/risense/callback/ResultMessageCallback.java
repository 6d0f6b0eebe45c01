/*
 * Reports a flag and a message, optionally with an extra string key.
 */
package com.velnetro.risense.callback;

public interface ResultMessageCallback {
    void onResultMessage(boolean b, String msg);

    void onResultData(boolean b, String msg, String key);
}
