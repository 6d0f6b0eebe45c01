package com.velnetro.risense.callback;

/**
 * Bind-phone screen: verification code sent, phone bound.
 */
public interface BindPhoneCallback {
    void onSendCodeResult(boolean success, String msg);
    void onBindPhoneResult(boolean success, String msg);
}
