// Stand-in for ShareSDK (MobTech, not on Maven Central): PlatformActionListener. No third-party sharing or sign-in
// here: every share reports cancel and every sign-in reports failure to its listener.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
