// Stand-in for ShareSDK (MobTech, not on Maven Central): the WechatMoments platform name. No third-party sharing or sign-in
// here: every share reports cancel and every sign-in reports failure to its listener.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
