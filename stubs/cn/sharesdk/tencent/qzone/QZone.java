// Stand-in for ShareSDK (MobTech, not on Maven Central): the QZone platform name. No third-party sharing or sign-in
// here: every share reports cancel and every sign-in reports failure to its listener.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
