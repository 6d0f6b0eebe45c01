// Stand-in for Tencent XG push (com.tencent.android.tpush, not on Maven Central): XGPushClickedResult. There is no
// push server here; a broadcast sent on this device with the actions below reaches the receiver.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {
    private final long actionType;
    private final String customContent;

    XGPushClickedResult(Intent intent) {
        actionType = intent.getLongExtra("actionType", 0);
        customContent = intent.getStringExtra("custom_content");
    }

    public long getActionType() { return actionType; }
    public String getCustomContent() { return customContent; }
}
