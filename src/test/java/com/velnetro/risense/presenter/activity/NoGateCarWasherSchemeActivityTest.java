/*
 * Checks that the no-gate washer screen holds the order back until the device reports the car in
 * place. The info reply points iotServer at the test's device, and the screen must then send its
 * session frame for machine 5. A tap before any parking report only gives a toast. A 152 message
 * with 1 raises the back-up dialog, and 152 with 0 closes it. After that, a tap starts the order
 * confirmation with the program and washer ids. The controller is also kept in the inherited
 * screen field.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cytaza.iot.client.mobile.protocol.message.IntMessage;
import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A no-gate washer: the device guides the car into place before the order can be confirmed. */
public class NoGateCarWasherSchemeActivityTest extends IotDeviceAppTest<NoGateCarWasherSchemeActivity> {
    @Test
    public void orderWaitsUntilTheDeviceReportsTheCarInPlace() throws Exception {
        // iotServer is the device's own address, so the connection the screen opens lands on the
        // object the test reads frames from; the single program, id 21, is the one later ordered.
        api.reply("/api/user_app/v3/iot/rt2IotInfo", "{\"code\":0,\"iotId\":12,\"machineId\":5,\"storeId\":3,"
                + "\"storeName\":\"Shop A\",\"iotServer\":\"" + device.address() + "\",\"carWasherState\":\"READY\","
                + "\"countdown\":0,\"programList\":[{\"programId\":21,\"programName\":\"Quick\",\"priceCash\":1500}]}");
        Intent intent = new Intent().putExtra("carWasherId", 12L);
        // The controller goes into the base class's screen field, and the activity is kept locally
        // for the lambdas below.
        NoGateCarWasherSchemeActivity a = (screen = Robolectric.buildActivity(NoGateCarWasherSchemeActivity.class, intent).setup()).get();
        waitFor("the store", () -> "Shop A".equals(((TextView) a.findViewById(R.id.title)).getText().toString()));
        // Once the store has loaded, neither the refresh label nor the reconnect label appears
        // anywhere in the window.
        assertFalse(texts(a.getWindow().getDecorView()).contains("刷新") || texts(a.getWindow().getDecorView()).contains("重新连接"));
        // 150: the direct session with the machine id 5
        assertArrayEquals(new byte[]{0, (byte) 150, 0, 0, 0, 5}, device.next(IntMessage.class, 5000).toFrame());

        // This tap comes before any 152 message, so the screen answers with the waiting toast
        // instead of starting an order.
        a.findViewById(R.id.start_washer).performClick();
        assertEquals("正在获取您的停车状态，请稍后，您也可尝试重新进入该页面", ShadowToast.getTextOfLatestToast());

        // Sending 152 with byte 1 must raise a dialog whose content asks the driver to back up.
        device.send(152, (byte) 1);
        waitFor("the back-up prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("需要后退", ((TextView) prompt.findViewById(R.id.content)).getText().toString());
        // Sending 152 with byte 0 must close that same dialog, so the test waits on the prompt it
        // already holds.
        device.send(152, (byte) 0);
        waitFor("the car in place", () -> !prompt.isShowing());

        Thread.sleep(1100); // the screen takes one tap a second
        a.findViewById(R.id.start_washer).performClick();
        // next(a) returns the activity this tap started; both ids come back as longs: 21 from the
        // program list and 12 from the carWasherId extra.
        Intent order = next(a);
        assertEquals(SureOrderActivityNew.class.getName(), order.getComponent().getClassName());
        assertEquals(21L, order.getLongExtra("programId", 0));
        assertEquals(12L, order.getLongExtra("carWashId", 0));
        assertEquals("000", order.getStringExtra("fangan"));
    }
}
