// Stand-in for Rong IM (io.rong.message, not on Maven Central; the app's code uses the old IMKit 2.x API):
// TextMessage. There is no IM server here: messages sent are kept in memory, in this process, and the
// conversations are listed from them.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    public TextMessage() {
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
