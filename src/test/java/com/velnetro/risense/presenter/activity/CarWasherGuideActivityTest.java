/*
 * Runs the paid device session screen for order 42 against a scripted wash-info reply that points
 * it at a test IoT device. open serves that reply and keeps the built controller in screen. The
 * tests check the frames the screen sends the device and push device messages back. The water
 * purifier run covers volume, running state and the end, followed by share info and a rating
 * popup. The washer runs cover a position prompt, a pause countdown, and, with the device stopped,
 * a refused stop and a give-up that cancels the order.
 */
package com.velnetro.risense.presenter.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cytaza.iot.client.mobile.request.TimeSyncRequest;
import com.cytaza.iot.client.mobile.request.extra.ModeRequest;
import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.Phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paid device session: the screen logs in to the IoT device the wash info names and follows it. */
public class CarWasherGuideActivityTest extends IotDeviceAppTest<CarWasherGuideActivity> {
    /**
     * The wash info is served before building, since the screen asks for it while starting;
     * machineType and washState pick the case under test, and iotServer points at the test device.
     */
    private CarWasherGuideActivity open(String machineType, String washState) {
        api.reply("/api/user_app/v2/order/getWashInfo", "{\"code\":0,\"machineType\":\"" + machineType
                + "\",\"washState\":\"" + washState + "\",\"washerName\":\"Water 1\",\"iotId\":5,\"iotServer\":\""
                + device.address() + "\"}");
        Intent intent = new Intent().putExtra("order_id", 42L);
        // The built controller is stored in screen as well as returned.
        return (screen = Robolectric.buildActivity(CarWasherGuideActivity.class, intent).setup()).get();
    }

    private static String text(CarWasherGuideActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void waterSessionShowsTheDeviceAndSendsTheTappedOperationUntilTheDeviceEndsThenTheRating() throws Exception {
        api.reply("/api/user_app/v2/order/getShareInfo", "{\"code\":0,\"haveShare\":0}");
        api.reply("/api/user_app/v3/storeReview/getText", "{\"code\":0,\"text\":\"干净,快速\"}");
        CarWasherGuideActivity a = open("WATER_PURIFIER_1", "PAYED_WP1_LOCKED");
        assertTrue(sent("/api/user_app/v2/order/getWashInfo").body.contains("42"));
        waitFor("the title", () -> "Water 1".equals(text(a, R.id.title)));
        waitFor("the IoT login", () -> !a.isReady());
        // 100: the session start with the device's id 5 and the order 42
        assertArrayEquals(new byte[]{0, 100, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 42},
                device.next(TimeSyncRequest.class, 5000).toFrame());

        // The bytes 0x04 and 0xD2 read high byte first give 1234, which the screen shows as
        // 12.34L.
        device.send(204, (byte) 0x04, (byte) 0xD2);
        waitFor("the volume", () -> "12.34L".equals(text(a, R.id.water_quantity)));

        Phone.tap(a.findViewById(R.id.timer));
        // The timer tap sends exactly this one mode frame to the device.
        assertArrayEquals(new byte[]{0, (byte) 201, 0, 90}, device.next(ModeRequest.class, 5000).toFrame());
        device.send(102, (byte) 0);
        // Once the device reports 102, one button reads stop and the other reads start-water.
        waitFor("water running", () -> "停止".equals(text(a, R.id.textcontent)));
        assertEquals("开始出水", text(a, R.id.risecontent));

        // Message 103 ends the session: the screen toasts and asks for share info on order 42.
        device.send(103);
        waitFor("the end", () -> "出水完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sent("/api/user_app/v2/order/getShareInfo").body.contains("42"));

        // no share: the rating popup, its submit sends the rating of the order
        waitFor("the rating", () -> shadowOf(a.getApplication()).getLatestPopupWindow() != null);
        View rating = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        Phone.tap(rating.findViewById(R.id.ratingstar)); // the middle star: three
        Phone.tap(rating.findViewById(R.id.tijiao));
        String sent = sent("/api/user_app/v3/storeReview/review").body;
        // The review carries order 42 and the three stars tapped.
        assertTrue(sent, sent.contains("\"orderId\":42") && sent.contains("\"score\":3"));
    }

    @Test
    public void noGateWasherPromptsThePositionAndItsPauseCountdownContinuesTheWash() throws Exception {
        CarWasherGuideActivity a = open("NFULL_AUTO_2", "PAYED_WASHING");
        waitFor("the title", () -> "往复式洗车机".equals(text(a, R.id.title)));
        waitFor("the IoT login", () -> !a.isReady());

        // Message 104 with 1 opens the back-up prompt, and 104 with 0 closes that same dialog.
        device.send(104, (byte) 1);
        waitFor("the back-up prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && "需要后退".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString()));
        Dialog position = ShadowDialog.getLatestDialog();
        device.send(104, (byte) 0);
        waitFor("the prompt to close", () -> !position.isShowing());

        device.send(105, (byte) 30, (byte) 1, (byte) 0);
        // The pause countdown is a different dialog, told apart from the prompt by identity; its
        // message includes the 30 sent.
        waitFor("the pause countdown", () -> ShadowDialog.getLatestDialog() != position
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) pause.findViewById(R.id.message)).getText().toString().contains("30"));
        Button keepWashing = pause.findViewById(R.id.negative);
        assertEquals("继续洗车", keepWashing.getText().toString());
        keepWashing.performClick();
        // Continue sends continueWash for order 42 and then the countdown closes.
        assertTrue(sent("/api/user_app/v2/washer/continueWash").body.contains("42"));
        waitFor("the countdown to close", () -> !pause.isShowing());
    }

    @Test
    public void stopWaitsForTheDeviceThenGiveUpCancelsTheOrder() throws Exception {
        // With the device stopped before opening, the screen has no device, so stop only toasts
        // and no emergency stop request goes out.
        device.stop();
        CarWasherGuideActivity a = open("FULL_AUTO_1", "PAYED_WASHING");
        waitFor("the title", () -> "往复式洗车机".equals(text(a, R.id.title)));
        a.findViewById(R.id.stop_iot).performClick();
        assertEquals("设备暂不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(null, api.last("/api/user_app/v2/washer/fullAutoEmergencyStop"));

        a.findViewById(R.id.ry_right_giveup).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认放弃洗车吗？", shadowOf(confirm).getMessage().toString());
        // Giving up needs the positive button of the confirm dialog; it cancels order 42, closes
        // the screen and toasts where to find the order.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(sent("/api/user_app/v2/washer/userCancelOrder").body.contains("42"));
        waitFor("the screen to close", a::isFinishing);
        assertTrue(ShadowToast.showedToast("操作成功，可在我的订单查看和操作"));
    }
}
