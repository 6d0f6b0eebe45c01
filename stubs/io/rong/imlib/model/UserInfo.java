// Stand-in for Rong IM (io.rong.imlib, not on Maven Central; the app's code uses the old IMKit 2.x API):
// model.UserInfo. There is no IM server here: messages sent are kept in memory, in this process, and the
// conversations are listed from them.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private String userId, name;
    private Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() { return userId; }
    public void setUserId(String id) { userId = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Uri getPortraitUri() { return portraitUri; }
    public void setPortraitUri(Uri uri) { portraitUri = uri; }
}
