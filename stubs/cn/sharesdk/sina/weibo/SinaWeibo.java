// Stand-in for ShareSDK (MobTech, not on Maven Central): the SinaWeibo platform name. No third-party sharing or sign-in
// here: every share reports cancel and every sign-in reports failure to its listener.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
