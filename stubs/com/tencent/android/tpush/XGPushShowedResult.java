// Stand-in for Tencent XG push (com.tencent.android.tpush, not on Maven Central): XGPushShowedResult. There is no
// push server here; a broadcast sent on this device with the actions below reaches the receiver.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult {
    private final long msgId;
    private final String title, content, customContent, activity;
    private final int notificationActionType;

    XGPushShowedResult(Intent intent) {
        msgId = intent.getLongExtra("msgId", 0);
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        customContent = intent.getStringExtra("custom_content");
        activity = intent.getStringExtra("activity");
        notificationActionType = intent.getIntExtra("notificationActionType", 0);
    }

    public long getMsgId() { return msgId; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getCustomContent() { return customContent; }
    public String getActivity() { return activity; }
    public int getNotificationActionType() { return notificationActionType; }
}
