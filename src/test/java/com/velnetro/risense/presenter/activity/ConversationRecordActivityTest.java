/*
 * Opens ConversationRecordActivity for a friend and checks how the records it loads are listed and
 * paged. Each test logs in and answers the page endpoint with records built as JSON. It then
 * passes the friend's uid, name and a type of 1 in the intent and waits until the ListView's texts
 * match an expected list. The first test also checks the title and the request body, then presses
 * both paging buttons on a single short page. The second checks that a record with no sender
 * object is still listed.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A friend's chat history: a page of records shown oldest first; paging stops at the newest page. */
public class ConversationRecordActivityTest extends SocialAppTest {

    /**
     * Builds one RC:TxtMsg record. Its content is a JSON string nested inside the outer JSON,
     * which is why the quotes are escaped twice. The sender is user 55. msgUID is "u" plus the
     * text length, so the two texts used below get distinct ids: u15 and u6.
     */
    private static String record(String text, String time) {
        return "{\"objectName\":\"RC:TxtMsg\",\"toUserId\":\"app_user_7\",\"msgUID\":\"u" + text.length() + "\",\"msgTime\":\"" + time
                + "\",\"content\":\"{\\\"content\\\":\\\"" + text + "\\\",\\\"user\\\":{\\\"id\\\":\\\"55\\\",\\\"name\\\":\\\"Zhao\\\"}}\"}";
    }

    @Test
    public void friendHistoryIsListedOldestFirst() {
        login();
        // The reply lists the newer record first. The screen must reverse it so the earlier one is
        // shown on top.
        api.reply("/api/user_app/friend/getMsgRecordPage", "{\"code\":0,\"resList\":["
                + record("see you at noon", "2026-12-14 11:00:00") + "," + record("lunch?", "2026-12-14 10:00:00") + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationRecordActivity.class)
                .putExtra("uid", 55L).putExtra("name", "Zhao").putExtra("type", 1);
        ConversationRecordActivity a = Robolectric.buildActivity(ConversationRecordActivity.class, intent).setup().get();
        // The title is the name extra followed by 的聊天记录.
        assertEquals("Zhao的聊天记录", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // The page request must carry the friend's uid, 55.
        assertTrue(sent("/api/user_app/friend/getMsgRecordPage").body.contains("55"));
        waitFor("the records", () -> listed(a.findViewById(R.id.conversation_record_lv)).equals(Arrays.asList("lunch?", "see you at noon")));

        // con_next asks for a newer page. The first page loaded is already the newest, so a toast
        // says so.
        a.findViewById(R.id.con_next).performClick();
        assertEquals("已经是最新一页了", ShadowToast.getTextOfLatestToast());
        // Fewer than 10 records: there is no older page.
        a.findViewById(R.id.con_last).performClick();
        assertEquals("没有更多消息了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecordWithoutItsSenderIsStillListed() {
        login();
        // The nested content holds only the text, with no user object, yet the record must still
        // be listed.
        api.reply("/api/user_app/friend/getMsgRecordPage", "{\"code\":0,\"resList\":[{\"objectName\":\"RC:TxtMsg\",\"toUserId\":\"app_user_7\","
                + "\"msgUID\":\"u1\",\"msgTime\":\"2026-12-14 10:00:00\",\"content\":\"{\\\"content\\\":\\\"hello\\\"}\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationRecordActivity.class)
                .putExtra("uid", 55L).putExtra("name", "Zhao").putExtra("type", 1);
        ConversationRecordActivity a = Robolectric.buildActivity(ConversationRecordActivity.class, intent).setup().get();
        waitFor("the record", () -> listed(a.findViewById(R.id.conversation_record_lv)).equals(Arrays.asList("hello")));
    }
}
