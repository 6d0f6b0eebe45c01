// Stand-in for Rong IM (io.rong.message, not on Maven Central; the app's code uses the old IMKit 2.x API):
// ImageMessage. There is no IM server here: messages sent are kept in memory, in this process, and the
// conversations are listed from them.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    private String localUri, remoteUri, thumUri;
    private boolean full;

    public ImageMessage() {
    }

    public static ImageMessage obtain(Uri thumb, Uri local, boolean full) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumb == null ? null : thumb.toString();
        message.localUri = local == null ? null : local.toString();
        message.full = full;
        return message;
    }

    public Uri getLocalUri() { return localUri == null ? null : Uri.parse(localUri); }
    public Uri getRemoteUri() { return remoteUri == null ? null : Uri.parse(remoteUri); }
    public Uri getThumUri() { return thumUri == null ? null : Uri.parse(thumUri); }
    public boolean isFull() { return full; }
}
