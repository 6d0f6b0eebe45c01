// Stand-in for Rong IMKit (io.rong.imkit, not on Maven Central; the app's code uses the old 2.x
// API): model.UIMessage. Messages go to the in-memory store of the io.rong.imlib stand-in.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** A message as a row of the conversation screen shows it. */
public class UIMessage {
    private final Message message;
    private int progress;

    private UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public Message getMessage() { return message; }
    public MessageContent getContent() { return message.getContent(); }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public long getReceivedTime() { return message.getReceivedTime(); }
    public void setReceivedTime(long time) { message.setReceivedTime(time); }
    public long getSentTime() { return message.getSentTime(); }
    public void setSentTime(long time) { message.setSentTime(time); }
    public Message.SentStatus getSentStatus() { return message.getSentStatus(); }
    public void setSentStatus(Message.SentStatus status) { message.setSentStatus(status); }
    public Message.MessageDirection getMessageDirection() { return message.getMessageDirection(); }
    public String getTargetId() { return message.getTargetId(); }
}
