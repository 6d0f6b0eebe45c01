// Stand-in for Rong IM (io.rong.message, not on Maven Central; the app's code uses the old IMKit 2.x API):
// VoiceMessage. There is no IM server here: messages sent are kept in memory, in this process, and the
// conversations are listed from them.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
    private String uri;
    private int duration;

    public Uri getUri() { return uri == null ? null : Uri.parse(uri); }
    public int getDuration() { return duration; }
}
