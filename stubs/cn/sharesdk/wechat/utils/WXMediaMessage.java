// Stand-in for ShareSDK (MobTech, not on Maven Central): WXMediaMessage. No third-party sharing or sign-in
// here: every share reports cancel and every sign-in reports failure to its listener.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
