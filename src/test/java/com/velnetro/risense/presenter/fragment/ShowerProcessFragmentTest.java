/*
 * Opens CarWasherGuideActivity for order 43 with a getWashInfo reply for a shower room that is
 * paid but not started, then taps the retry button twice. A refused restart shows a toast; an
 * accepted one shows the minute countdown and hides the button. Advancing the main looper past the
 * countdown makes the page ask for the order's share info. The controller field lets the
 * after-method destroy the screen before logging out.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.presenter.activity.CarWasherGuideActivity;
import com.velnetro.risense.presenter.activity.WashAppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A paid shower session: a start retried until the shower runs, its time counted down, then the order's
 * end. The shower fragment opens no IoT link (it never asks its host to connect), so no device is used.
 */
public class ShowerProcessFragmentTest extends WashAppTest {
    private ActivityController<CarWasherGuideActivity> screen;

    @After
    public void close() {
        // screen is null if the activity was never built, so the guard avoids a second error.
        if (screen != null) screen.pause().stop().destroy();
        AppContext.self().logout("", false);
    }

    private static String text(CarWasherGuideActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void notStartedShowerIsRetriedUntilItRunsAndEndsWithItsTime() {
        login();
        api.reply("/api/user_app/v2/order/getWashInfo", "{\"code\":0,\"machineType\":\"SHOWER_ROOM_A\","
                + "\"washState\":\"PAYED_NOT_START\",\"srRoomNum\":\"Room 2\",\"iotId\":6,\"iotServer\":\"127.0.0.1:1\"}");
        CarWasherGuideActivity a = (screen = Robolectric.buildActivity(CarWasherGuideActivity.class,
                new Intent().putExtra("order_id", 43L)).setup()).get();
        waitFor("the room", () -> "Room 2".equals(text(a, R.id.title)));
        // "重试" means retry; the start button carries that label while the shower has not started.
        waitFor("the retry button", () -> a.findViewById(R.id.start_washer) != null
                && "重试".equals(text(a, R.id.start_washer)));

        // restartSuccess 0 is a refusal, and the button stays available for another try.
        api.reply("/api/user_app/v2/washer/restartCarWasherByOrder", "{\"code\":0,\"restartSuccess\":0}");
        a.findViewById(R.id.start_washer).performClick();
        assertTrue(sent("/api/user_app/v2/washer/restartCarWasherByOrder").body.contains("43"));
        // The toast says the shower failed to start and asks for a retry.
        waitFor("the refusal", () -> "尝试开始淋浴失败，请重试".equals(ShadowToast.getTextOfLatestToast()));

        // srEndTime 125000 leaves 125 seconds, which the page shows as 2 whole minutes (125
        // divided by 60, rounded down).
        api.reply("/api/user_app/v2/washer/restartCarWasherByOrder", "{\"code\":0,\"restartSuccess\":1,\"srEndTime\":125000}");
        a.findViewById(R.id.start_washer).performClick();
        waitFor("the shower running", () -> a.findViewById(R.id.ll_minute).getVisibility() == View.VISIBLE);
        assertEquals("2", text(a, R.id.tv_minute));
        assertEquals(View.GONE, a.findViewById(R.id.start_washer).getVisibility());

        // No share info is asked for while time remains.
        assertEquals(null, api.last("/api/user_app/v2/order/getShareInfo"));
        // Advancing the main looper clock 126 seconds, one past the 125 left, runs the countdown's
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(126));
        assertTrue(sent("/api/user_app/v2/order/getShareInfo").body.contains("43"));
    }
}
