/*
 * Feeds MessageReceiver XG push intents whose custom_content holds a TYPE and a DATA object. The
 * tests then read the FriendDateBean rows it stores through DatabaseManage, and the
 * MessageActivity list built from those rows. Each test logs in first. One helper builds the
 * friend-application intent, so those tests differ only in the push action and the notice id,
 * which the row keeps as lid.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.ListView;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.presenter.receiver.MessageReceiver;
import com.velnetro.risense.repertory.db.FriendDateBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message centre: a friend application pushed through the XG receiver is stored, confirmed to
 * the server and listed; agreeing sends the answer and marks the row.
 */
public class MessageActivityTest extends SocialAppTest {

    /**
     * Delivers a friend application as a shown notification, the action used by the listing and
     * de-duplication tests.
     */
    private static void friendApplyShown(long noticeId) {
        friendApply(XGPushBaseReceiver.ACTION_NOTIFICATION_SHOWED, noticeId);
    }

    /**
     * Builds the push intent with title 好友申请, msgId 3, and a payload whose DATA.id is noticeId and
     * whose applyId is 9. The receiver is called directly and synchronously with the application
     * context.
     */
    private static void friendApply(String action, long noticeId) {
        Intent shown = new Intent(action)
                .putExtra("title", "好友申请").putExtra("msgId", 3L)
                .putExtra("custom_content", "{\"TYPE\":\"ADD_FRIEND_APPLY_NOTICE\",\"DATA\":{\"id\":" + noticeId
                        + ",\"applyId\":9,\"fromNickName\":\"Wang\",\"content\":\"hi, add me\","
                        + "\"createDate\":\"2026-12-14 10:00:00\",\"title\":\"好友申请\"}}");
        new MessageReceiver().onReceive(RuntimeEnvironment.getApplication(), shown);
    }

    @Test
    public void pushedFriendApplicationIsListedAndAgreed() {
        login();
        // Receiving notice 41 confirms it to the server, and the confNotice request body carries
        // the id 41.
        assertTrue(sends("/api/user_app/notice/confNotice", () -> friendApplyShown(41)).body.contains("41"));

        // The activity is built after the row is stored, so it lists the row as soon as it is set
        // up.
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertTrue(shown(a).toString(), shown(a).containsAll(java.util.Arrays.asList("Wang", "hi, add me")));
        ListView list = a.findViewById(R.id.ac_messg_listview);
        // Clicking the agree button of the first list row posts applyOperation; the body must hold
        // applyId 9 and a 1.
        String body = sends("/api/user_app/friend/applyOperation", list.getChildAt(0).findViewById(R.id.item_message_btn_agre)::performClick).body;
        assertTrue(body, body.contains("9") && body.contains("1"));
        waitFor("the agreement", () -> "同意".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(a).contains("已同意"));
        // After agreeing, the stored row's message state is 1, which matches the 已同意 label now
        // shown.
        assertEquals(1, DatabaseManage.getBean(FriendDateBean.class, "lid=41").getMessageState());
    }

    @Test
    public void sameNoticeAgainKeepsOneRow() {
        login();
        // The same notice id arrives twice, yet the count of rows with lid=42 must stay 1.
        friendApplyShown(42);
        friendApplyShown(42);
        assertEquals(1, DatabaseManage.getCount(FriendDateBean.class, "lid=42"));
    }

    @Test
    public void systemNoticeIsStoredUnderItsOwnType() {
        login();
        new MessageReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(XGPushBaseReceiver.ACTION_NOTIFICATION_SHOWED)
                .putExtra("title", "新店").putExtra("msgId", 4L)
                .putExtra("custom_content", "{\"TYPE\":\"SYSTEM_STORE_NOTICE\",\"DATA\":{\"title\":\"新店\",\"note\":\"open\",\"storeId\":12}}"));
        // A SYSTEM_STORE_NOTICE payload is stored under that noticetype and not under
        // VIRTUAL_CARD_SEND_NOTICE.
        assertEquals(1, DatabaseManage.getCount(FriendDateBean.class, "noticetype = 'SYSTEM_STORE_NOTICE'"));
        assertEquals(0, DatabaseManage.getCount(FriendDateBean.class, "noticetype = 'VIRTUAL_CARD_SEND_NOTICE'"));
    }

    @Test
    public void friendApplicationFromATextMessageOpensOnTap() {
        login();
        // A text message carrying the same payload, rather than a shown notification, still stores
        // and lists the application.
        friendApply(XGPushBaseReceiver.ACTION_TEXT_MESSAGE, 43);
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertTrue(shown(a).toString(), shown(a).contains("Wang"));
        ListView list = a.findViewById(R.id.ac_messg_listview);
        // Tapping the row leaves the stored notice type as ADD_FRIEND_APPLY_NOTICE.
        list.getChildAt(0).findViewById(R.id.lin_allviews).performClick();
        assertEquals("ADD_FRIEND_APPLY_NOTICE", DatabaseManage.getBean(FriendDateBean.class, "lid=43").getNoticetype());
    }
}
