// Stand-in for Ping++ (com.pingplusplus.android, not on Maven Central): PaymentActivity, the base of the app's WeChat pay callback screen. No payment channel is
// reached here: every payment answers unpaid ("cancel").
package com.pingplusplus.android;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
