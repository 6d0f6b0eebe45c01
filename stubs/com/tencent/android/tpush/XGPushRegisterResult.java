// Stand-in for Tencent XG push (com.tencent.android.tpush, not on Maven Central): XGPushRegisterResult. There is no
// push server here; a broadcast sent on this device with the actions below reaches the receiver.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushRegisterResult {
    private final String token;

    XGPushRegisterResult(Intent intent) {
        token = intent.getStringExtra("token");
    }

    public String getToken() { return token; }
}
