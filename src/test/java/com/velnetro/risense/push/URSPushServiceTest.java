package com.velnetro.risense.push;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.common.utils.ActivityJumpUtils;
import com.velnetro.risense.mvvm.balance.BalanceDetailActivity;
import com.velnetro.risense.repertory.db.MessageItem;
import com.velnetro.risense.presenter.activity.SystemMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals(1, MessageDao2.getUnreadSystemCount());

        SystemMessageActivity a = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        assertTrue(texts(a.getWindow().getDecorView()).toString(), texts(a.getWindow().getDecorView()).contains("Holiday"));
        // The same push delivered again updates its row instead of adding one.
        push("m1", "Holiday", "Closed on Monday", "\"type\":\"COMM_SYS_TEXT_NOTICE\"");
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
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pushForLoggedOutUserIsNotStored() {
        push("m2", "Hi", "x", "\"type\":\"COMM_SYS_TEXT_NOTICE\"");
        assertEquals(0, DatabaseManage.getCount(MessageItem.class, "umengMsgId = 'm2'"));
    }
}
