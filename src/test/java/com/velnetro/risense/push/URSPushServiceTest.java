/*
 * Follows pushes from arrival to display. A system notice received while logged in is stored,
 * posted as one notification, counted as unread and listed by the system message screen, and a
 * repeat of the same msg id keeps a single row. A tapped balance notice starts only the balance
 * screen. A push for a logged-out user stores nothing. Two finish pushes handled back to back each
 * post their own order id on the event bus, which this class subscribes to only during that test.
 */
package com.velnetro.risense.push;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.common.utils.ActivityJumpUtils;
import com.velnetro.risense.mvvm.balance.BalanceDetailActivity;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.repertory.db.MessageItem;
import com.velnetro.risense.presenter.activity.SystemMessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push received while the app runs is stored for the user, notified and listed in system messages. */
public class URSPushServiceTest extends SocialAppTest {

    @Test
    public void systemNoticeIsStoredNotifiedAndListed() {
        login();
        push("m1", "Holiday", "Closed on Monday", "\"type\":\"COMM_SYS_TEXT_NOTICE\"");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // One notice gives exactly one notification and one unread system message.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals(1, MessageDao2.getUnreadSystemCount());

        SystemMessageActivity a = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        // The screen's texts are the failure message, so a miss shows what was listed instead.
        assertTrue(texts(a.getWindow().getDecorView()).toString(), texts(a.getWindow().getDecorView()).contains("Holiday"));
        // The same push delivered again updates its row instead of adding one.
        push("m1", "Holiday", "Closed on Monday", "\"type\":\"COMM_SYS_TEXT_NOTICE\"");
        // The first page of 20 still holds a single row after msg id m1 arrives a second time.
        assertEquals(1, MessageDao2.getSystemMessagePage(0, 20).size());
    }

    @Test
    public void tappedBalanceNoticeOpensOnlyTheBalanceScreen() {
        login();
        MessageItem notice = new MessageItem();
        notice.setSysMessageType("BALANCE_CHANGE");
        notice.setUmengMsgId("m3");
        notice.setDetail("余额变动");
        Application app = RuntimeEnvironment.getApplication();
        ActivityJumpUtils.sysJump(app, notice, true);
        assertEquals(BalanceDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second null start shows the jump opened the balance screen and nothing else.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pushForLoggedOutUserIsNotStored() {
        // No login in this test, so the row count for umengMsgId m2 must stay zero.
        push("m2", "Hi", "x", "\"type\":\"COMM_SYS_TEXT_NOTICE\"");
        assertEquals(0, DatabaseManage.getCount(MessageItem.class, "umengMsgId = 'm2'"));
    }

    /**
     * Order ids from FULL_AUTO_FINISH_NOTICE events, in order of arrival. It fills only while this
     * object is registered on the bus.
     */
    private final List<String> finishedOrders = new ArrayList<>();

    @Subscribe
    public void onFinished(MessageEvent event) {
        // Events with other codes are ignored, so unrelated posts cannot add entries.
        if (event.getMessageCode() == MessageEvent.MessageCode.FULL_AUTO_FINISH_NOTICE) finishedOrders.add(event.getMessage());
    }

    @Test
    public void pushesArrivingTogetherEachReportTheirOwnOrder() {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // The service is created directly, so both messages reach onMessage one after the other
        // before the main looper runs.
        URSPushService service = Robolectric.buildService(URSPushService.class).create().get();
        EventBus.getDefault().register(this);
        try {
            for (int order : new int[]{61, 62}) {
                service.onMessage(app, new Intent().putExtra("body", "{\"msg_id\":\"m" + order + "\",\"body\":{\"title\":"
                        + "\"Done\",\"text\":\"x\"},\"extra\":{\"type\":\"USER_SHOWER_FINISH\",\"orderId\":\"" + order + "\"}}"));
            }
            // Runs the work queued on the main looper, so the finish events reach onFinished while
            // this object is still registered.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Unregisters in finally, so a failure does not leave this object on the shared
            // default bus.
            EventBus.getDefault().unregister(this);
        }
        // Each order id appears once and in sending order, so the second push did not replace the
        // first push's order.
        assertEquals(Arrays.asList("61", "62"), finishedOrders);
    }
}
