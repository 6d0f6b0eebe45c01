/*
 * Checks the self-service washer screen opened with an order id under the extra key order=. The
 * start check reports isSuccess 0, so a restart button appears. A restart reply with startSuccess
 * 1 hides it. Then a FULL_AUTO_FINISH_NOTICE event posted on the default EventBus closes the
 * screen with a wash-complete toast. Both requests carry the order id 42.
 */
package com.velnetro.risense.presenter.activity;

import android.view.View;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.presenter.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A self-service washer that did not start: its state is checked, a restart asked, the wash's end closes it. */
public class SelfHelpCarWasherActivityTest extends WashAppTest {

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    @Test
    public void notStartedWasherOffersARestartUntilTheWashEnds() {
        login();
        api.reply("/api/user_app/washer/checkSelfStart", "{\"code\":0,\"isSuccess\":0}");
        android.content.Intent intent = new android.content.Intent().putExtra("order=", 42L);
        SelfHelpCarWasherActivity a = Robolectric.buildActivity(SelfHelpCarWasherActivity.class, intent).setup().get();
        assertTrue(sent("/api/user_app/washer/checkSelfStart").body.contains("42"));
        View restart = a.findViewById(R.id.start_washer);
        waitFor("the restart button", () -> restart.getVisibility() == View.VISIBLE);

        // Queued before the tap, so the restart gets a successful answer.
        api.reply("/api/user_app/washer/reStartSelf", "{\"code\":0,\"startSuccess\":1}");
        restart.performClick();
        assertTrue(sent("/api/user_app/washer/reStartSelf").body.contains("42"));
        waitFor("the washer started", () -> restart.getVisibility() == View.GONE);

        // The finish notice arrives as a bus event, not as a server reply.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageCode.FULL_AUTO_FINISH_NOTICE));
        waitFor("the screen to close", a::isFinishing);
        assertEquals("洗车完成", ShadowToast.getTextOfLatestToast());
    }
}
