/*
 * Checks that the screen routing a tapped push unregisters from the default EventBus when its work
 * is done. When the user is logged in, it routes at once and leaves the bus on destroy. When the
 * user is logged out, it stays registered even after destroy, waiting for PUSH_NOLOGIN_LOGINED,
 * and leaves only once that event is posted after login.
 */
package com.velnetro.risense.push;

import android.content.Intent;

import com.velnetro.risense.presenter.activity.AccountAppTest;
import com.velnetro.risense.presenter.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A tapped push: the screen that routes it leaves the event bus when it is done. */
public class MiPushUserReceiverActivityTest extends AccountAppTest {

    private static ActivityController<MiPushUserReceiverActivity> tapped() {
        // The push body holds a message id, a title and text, and an empty extra.
        Intent tap = new Intent().putExtra("body", "{\"msg_id\":\"m1\",\"body\":{\"title\":\"洗车\",\"text\":\"完成\"},\"extra\":{}}");
        return Robolectric.buildActivity(MiPushUserReceiverActivity.class, tap).setup();
    }

    @Test
    public void theScreenLeavesTheEventBusOnceClosedOrAfterTheLoginItWaitedFor() {
        login();
        ActivityController<MiPushUserReceiverActivity> routed = tapped();
        routed.destroy();
        assertFalse(EventBus.getDefault().isRegistered(routed.get()));

        loggedOut();
        ActivityController<MiPushUserReceiverActivity> waiting = tapped();
        waiting.destroy();
        // Destroying the screen does not unregister it while it is still waiting for a login.
        assertTrue(EventBus.getDefault().isRegistered(waiting.get()));
        login();
        // The check on the next line relies on the event being handled before post returns.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.PUSH_NOLOGIN_LOGINED));
        assertFalse(EventBus.getDefault().isRegistered(waiting.get()));
    }
}
