// Stand-in for Ping++ (com.pingplusplus.android, not on Maven Central): Pingpp. No payment channel is
// reached here: every payment answers unpaid ("cancel").
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1997;

    /** Answers the activity's onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, pay_result=cancel). */
    public static void createPayment(final Activity activity, String charge) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent data = new Intent();
            data.putExtra("pay_result", "cancel");
            data.putExtra("error_msg", "no payment channel here");
            data.putExtra("extra_msg", "");
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
