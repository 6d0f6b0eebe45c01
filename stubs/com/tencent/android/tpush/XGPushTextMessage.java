// Stand-in for Tencent XG push (com.tencent.android.tpush, not on Maven Central): XGPushTextMessage. There is no
// push server here; a broadcast sent on this device with the actions below reaches the receiver.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage {
    private final String title, content, customContent;

    XGPushTextMessage(Intent intent) {
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        customContent = intent.getStringExtra("custom_content");
    }

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getCustomContent() { return customContent; }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
