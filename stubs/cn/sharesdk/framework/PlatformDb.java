// Stand-in for ShareSDK (MobTech, not on Maven Central): PlatformDb (the signed-in user of a platform). No third-party sharing or sign-in
// here: every share reports cancel and every sign-in reports failure to its listener.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId, token, userName, userIcon;

    void clear() {
        userId = token = userName = userIcon = null;
    }

    public String getUserId() { return userId; }
    public String getToken() { return token; }
    public String getUserName() { return userName; }
    public String getUserIcon() { return userIcon; }
}
