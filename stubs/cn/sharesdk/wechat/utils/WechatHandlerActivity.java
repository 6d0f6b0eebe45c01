// Stand-in for ShareSDK (MobTech, not on Maven Central): WechatHandlerActivity (the WeChat callback screen). No third-party sharing or sign-in
// here: every share reports cancel and every sign-in reports failure to its listener.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/** WeChat never calls back here, so the screen closes at once. */
public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
