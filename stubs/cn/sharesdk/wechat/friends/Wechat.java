// Stand-in for ShareSDK (MobTech, not on Maven Central): the Wechat platform name. No third-party sharing or sign-in
// here: every share reports cancel and every sign-in reports failure to its listener.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
