/*
 * Checks the screen reached from a group QR code. With a groupId extra, the screen loads the
 * group's name, sends a join request when apply is tapped, and closes after the success toast.
 * Without the extra, it reports an error, closes and sends no group lookup. The second test proves
 * this by comparing request counts taken before and after.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Joining a group from its QR code: the group is shown, the application sent. */
public class ScanAddGroupActivityTest extends SocialAppTest {

    @Test
    public void scannedGroupIsShownAndJoined() {
        login();
        api.reply("/api/user_app/chat_group/getGroupSimpleInfo", "{\"code\":0,\"inGroup\":0,\"groupName\":\"Wash Club\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanAddGroupActivity.class).putExtra("groupId", 88L);
        ScanAddGroupActivity a = Robolectric.buildActivity(ScanAddGroupActivity.class, intent).setup().get();
        waitFor("the group's name", () -> "Wash Club".equals(((TextView) a.findViewById(R.id.groupName)).getText().toString()));
        // The join request must carry the group id 88 from the intent.
        String body = sends("/api/user_app/chat_group/addGroupUser", a.findViewById(R.id.applyGroup)::performClick).body;
        assertTrue(body, body.contains("88"));
        waitFor("the application accepted", () -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void codeWithoutGroupClosesWithoutAsking() {
        login();
        // Taken before the screen opens, so only requests made by this screen can raise the count.
        int asked = api.requests("/api/user_app/chat_group/getGroupSimpleInfo").size();
        ScanAddGroupActivity a = Robolectric.buildActivity(ScanAddGroupActivity.class).setup().get();
        assertEquals("出现错误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The count is compared only after this wait, so a lookup sent late would still be seen.
        waitFor("replies", () -> true);
        assertEquals(asked, api.requests("/api/user_app/chat_group/getGroupSimpleInfo").size());
    }
}
