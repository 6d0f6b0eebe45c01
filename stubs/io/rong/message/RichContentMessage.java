// Stand-in for Rong IM (io.rong.message, not on Maven Central; the app's code uses the old IMKit 2.x API):
// RichContentMessage. There is no IM server here: messages sent are kept in memory, in this process, and the
// conversations are listed from them.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {
    private String title, content, imgUrl, url;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getImgUrl() { return imgUrl; }
    public String getUrl() { return url; }
}
