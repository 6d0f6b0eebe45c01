// Stand-in for ShareSDK (MobTech, not on Maven Central): the QQ platform name. No third-party sharing or sign-in
// here: every share reports cancel and every sign-in reports failure to its listener.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
