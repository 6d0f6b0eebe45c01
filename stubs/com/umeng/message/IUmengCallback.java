// Stand-in for Umeng push (com.umeng.message, not on Maven Central): IUmengCallback. There is no push server
// here: registration fails, and messages reach the app only through intents sent on this device.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
