/*
 * Robolectric tests of FullAutoStartWasherActivity for wash order 42. open logs in, sets the
 * wash-info reply, and waits until the screen has both asked for it and stored the washer, because
 * start, stop and cancel all send values from that reply. Starting does nothing until the notice
 * is clicked. After that, start sends the washer and order, swaps the start button for the
 * emergency stop, and a confirmed stop ends the order and closes the screen. Cancel sends the
 * order id and closes the screen too.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start of a paid full-auto wash: the notice acknowledged, the washer started, or the order cancelled. */
public class FullAutoStartWasherActivityTest extends WashAppTest {

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    /**
     * Counting requests before building means only a request made by this screen satisfies the
     * wait.
     */
    private static FullAutoStartWasherActivity open() {
        login();
        api.reply("/api/user_app/washer/getWashInfoByOid", "{\"code\":0,\"washerId\":12,\"washerName\":\"W1\"}");
        int before = api.requests("/api/user_app/washer/getWashInfoByOid").size();
        FullAutoStartWasherActivity a = Robolectric.buildActivity(FullAutoStartWasherActivity.class,
                new Intent().putExtra("washOrderId", 42L)).setup().get();
        waitFor("the wash info asked for", () -> api.requests("/api/user_app/washer/getWashInfoByOid").size() > before);
        assertTrue(api.last("/api/user_app/washer/getWashInfoByOid").body.contains("42"));
        // start and stop send the washer the reply names, so they wait for it (it shows nothing)
        waitFor("the washer known", () -> {
            try {
                // carId is private and shows nothing on screen, so it is read by reflection. A
                // non-null value means the reply has been handled.
                java.lang.reflect.Field carId = FullAutoStartWasherActivity.class.getDeclaredField("carId");
                carId.setAccessible(true);
                return carId.get(a) != null;
            } catch (ReflectiveOperationException e) {
                // A renamed or missing field fails the test here, rather than leaving the wait to
                // time out.
                throw new AssertionError(e);
            }
        });
        return a;
    }

    @Test
    public void startWaitsForTheNoticeThenStartsTheWasherAndAConfirmedStopEndsTheOrder() {
        FullAutoStartWasherActivity a = open();
        // Runs all work queued on the main looper, so the button states are final before they are
        // checked.
        shadowIdle();
        assertEquals(View.GONE, a.findViewById(R.id.stop_washer).getVisibility());
        a.findViewById(R.id.start_washer).performClick();
        shadowIdle();
        // With the notice not yet acknowledged, the start click sends no request at all.
        assertNull(api.last("/api/user_app/washer/fullAutoStartWash"));

        a.findViewById(R.id.noticeTv).performClick();
        a.findViewById(R.id.start_washer).performClick();
        String body = sent("/api/user_app/washer/fullAutoStartWash").body;
        // carWasherId 12 is the washerId from the wash-info reply. 42 is the order id from the
        // intent.
        assertTrue(body, body.contains("\"carWasherId\":12") && body.contains("42"));
        waitFor("the wash started", () -> "开始洗车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.stop_washer).getVisibility());
        assertEquals("紧急停止", ((TextView) a.findViewById(R.id.stop_washer)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.start_washer).getVisibility());

        // isFinish 0 still leads to the "order ended" toast and closes the screen.
        api.reply("/api/user_app/washer/userStopWash", "{\"code\":0,\"isFinish\":0}");
        a.findViewById(R.id.stop_washer).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否紧急暂停，请谨慎操作!", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        // The stop request is sent only after the dialog's confirm button is clicked.
        confirm.findViewById(R.id.tv_certain).performClick();
        String stop = sent("/api/user_app/washer/userStopWash").body;
        assertTrue(stop, stop.contains("12") && stop.contains("42"));
        waitFor("the screen to close", a::isFinishing);
        assertEquals("紧急暂停成功，订单结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelEndsTheOrder() {
        FullAutoStartWasherActivity a = open();
        // The title bar's right button cancels the order.
        a.findViewById(R.id.tv_right).performClick();
        assertTrue(sent("/api/user_app/washer/userCancelOrder").body.contains("42"));
        waitFor("the screen to close", a::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Drains the main looper's queue, so posted UI updates run before the next check.
     */
    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
