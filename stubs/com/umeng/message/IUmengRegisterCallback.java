// Stand-in for Umeng push (com.umeng.message, not on Maven Central): IUmengRegisterCallback. There is no push server
// here: registration fails, and messages reach the app only through intents sent on this device.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
