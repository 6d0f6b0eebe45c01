// Stand-in for Rong IM (io.rong.push, not on Maven Central; the app's code uses the old IMKit 2.x API):
// PushNotificationMessage. There is no IM server here: messages sent are kept in memory, in this process, and the
// conversations are listed from them.
package io.rong.push.notification;

import android.content.Intent;

import io.rong.imlib.model.Conversation;

public class PushNotificationMessage {
    private final String targetId, pushContent, senderName;
    private final Conversation.ConversationType conversationType;

    PushNotificationMessage(Intent intent) {
        targetId = intent.getStringExtra("targetId");
        pushContent = intent.getStringExtra("pushContent");
        senderName = intent.getStringExtra("senderName");
        conversationType = Conversation.ConversationType.setValue(intent.getStringExtra("conversationType"));
    }

    public String getTargetId() { return targetId; }
    public String getPushContent() { return pushContent; }
    public String getSenderName() { return senderName; }
    public Conversation.ConversationType getConversationType() { return conversationType; }
}
