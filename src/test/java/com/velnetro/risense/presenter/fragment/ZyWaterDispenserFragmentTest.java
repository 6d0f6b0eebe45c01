/*
 * Runs the dispenser outlet screen end to end against scripted HTTP replies and a device link. The
 * order lookup selects the outlet screen. A retry call locks the device. Taps then send device
 * frames, and messages from the device change the button's label. Each api.reply replaces what its
 * path answers from then on, as the busy and then successful restart replies show, so the first
 * test's steps must run in their written order. The second test compares restart request counts
 * before and after a tap to show that, in the washing state, a tap makes no call.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.cytaza.iot.client.mobile.request.TimeSyncRequest;
import com.cytaza.iot.client.mobile.request.extra.ModeRequest;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.presenter.activity.CarWasherGuideActivity;
import com.velnetro.risense.presenter.activity.IotDeviceAppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import host.Phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An outlet's water session: the device locked by a retry, then followed over IoT and run by taps. */
public class ZyWaterDispenserFragmentTest extends IotDeviceAppTest<CarWasherGuideActivity> {
    /**
     * Logs out after each test, so the next test does not start already logged in.
     */
    @After
    public void logOut() {
        AppContext.self().logout("", false);
    }

    /**
     * Throws ClassCastException when the view is not a TextView and NullPointerException when it
     * is absent, so waits that read a view which may not exist yet check for null first.
     */
    private static String text(CarWasherGuideActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void retryLocksTheDeviceThenTapsRunTheWaterUntilTheDeviceEnds() throws Exception {
        // A paid order that has not started, with machine type ZY_WP_1, opens the dispenser outlet
        // screen. The iotServer field sends the screen to the device address this test reads from.
        api.reply("/api/user_app/v2/order/getWashInfo", "{\"code\":0,\"machineType\":\"ZY_WP_1\","
                + "\"washState\":\"PAYED_NOT_START\",\"washerName\":\"Tap 2\",\"iotId\":8,\"iotServer\":\""
                + device.address() + "\"}");
        CarWasherGuideActivity a = (screen = Robolectric.buildActivity(CarWasherGuideActivity.class,
                new Intent().putExtra("order_id", 44L)).setup()).get();
        waitFor("the outlet", () -> "Tap 2".equals(text(a, R.id.title)));
        assertEquals("结束打水", text(a, R.id.tv_stop_iot));
        // The retry label shows up later than the title, so the lookup is guarded before its text
        // is read.
        waitFor("the retry", () -> a.findViewById(R.id.textcontent) != null && "重试".equals(text(a, R.id.textcontent)));

        // A non-zero code with a busy message must end the tap in the retry-failed toast rather
        // than a lock.
        api.reply("/api/user_app/v2/washer/restartCarWasherByOrder", "{\"code\":1,\"msg\":\"busy\"}");
        Phone.tap(a.findViewById(R.id.timer));
        waitFor("the refusal", () -> "重试失败".equals(ShadowToast.getTextOfLatestToast()));

        api.reply("/api/user_app/v2/washer/restartCarWasherByOrder", "{\"code\":0,\"restartSuccess\":1}");
        Phone.tap(a.findViewById(R.id.timer));
        // The order id 44 from the intent extra must reach the restart request's body.
        assertTrue(sent("/api/user_app/v2/washer/restartCarWasherByOrder").body.contains("44"));
        // The successful restart reply turns the label to water-out and raises the lock-success
        // toast.
        waitFor("the lock", () -> "出水".equals(text(a, R.id.textcontent)));
        assertEquals("设备锁定成功", ShadowToast.getTextOfLatestToast());
        // 100: the session start with the device's id 8 and the order 44
        assertArrayEquals(new byte[]{0, 100, 0, 0, 0, 8, 0, 0, 0, 0, 0, 0, 0, 44},
                device.next(TimeSyncRequest.class, 5000).toFrame());
        // The next tap is held back until isReady turns false, which this test takes as the device
        // login having finished.
        waitFor("the IoT login", () -> !a.isReady());

        Phone.tap(a.findViewById(R.id.timer));
        // After the lock, the same button sends a ModeRequest frame instead of another restart
        // call.
        assertArrayEquals(new byte[]{0, (byte) 201, 0, 90}, device.next(ModeRequest.class, 5000).toFrame());
        // Device message 102 with a zero byte switches the button to pause and shows the waiting
        // text.
        device.send(102, (byte) 0);
        waitFor("water running", () -> "暂停".equals(text(a, R.id.textcontent)));
        assertEquals("正在为您打水中，请耐心等待", text(a, R.id.risecontent));

        // Device message 103 ends the session with the completion toast.
        device.send(103);
        waitFor("the end", () -> "出水完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTapInAStateNeitherOutletScreenHandlesIsIgnored() {
        // Counts the restart requests already logged, so the final check compares against this
        // baseline rather than zero.
        int restarts = api.requests("/api/user_app/v2/washer/restartCarWasherByOrder").size();
        // Both machine types are opened in the washing state, and neither may act on the tap.
        for (String type : new String[]{"WATER_PURIFIER_1", "ZY_WP_1"}) {
            api.reply("/api/user_app/v2/order/getWashInfo", "{\"code\":0,\"machineType\":\"" + type
                    + "\",\"washState\":\"PAYED_WASHING\",\"washerName\":\"Tap 3\",\"iotId\":8,\"iotServer\":\""
                    + device.address() + "\"}");
            CarWasherGuideActivity a = (screen = Robolectric.buildActivity(CarWasherGuideActivity.class,
                    new Intent().putExtra("order_id", 45L)).setup()).get();
            // Also waits for the timer view, because the tap below needs it to exist.
            waitFor("the outlet", () -> "Tap 3".equals(text(a, R.id.title)) && a.findViewById(R.id.timer) != null);
            Phone.tap(a.findViewById(R.id.timer));
            // Lets any request the tap might start go out before the count is taken.
            untilQuiet();
            assertEquals(restarts, api.requests("/api/user_app/v2/washer/restartCarWasherByOrder").size());
            // Tears down each screen inside the loop and clears the shared field, so the second
            // machine type starts on a fresh screen.
            screen.pause().stop().destroy();
            screen = null;
        }
    }
}
