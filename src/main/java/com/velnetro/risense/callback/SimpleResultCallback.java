/*
 * Two outcomes sharing one shape: a boolean flag and a message.
 */
package com.velnetro.risense.callback;

public interface SimpleResultCallback {
    void onSuccess(boolean b, String msg);

    void onError2(boolean b, String msg);
}
