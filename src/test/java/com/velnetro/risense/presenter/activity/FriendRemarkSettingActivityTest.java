/*
 * Robolectric test of FriendRemarkSettingActivity. It types a remark, clicks complete, checks that
 * the captured request carries the friend's UID and the remark, then waits for the screen to
 * finish and for the server's message to show as a toast.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.EditText;

import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** A friend's remark: what is typed is sent for that friend, and the server's word is shown. */
public class FriendRemarkSettingActivityTest extends SocialAppTest {

    @Test
    public void typedRemarkIsSentAndTheScreenCloses() {
        login();
        api.reply("/api/user_app/friend/setFriendRemark", "{\"code\":0,\"msg\":\"设置成功\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendRemarkSettingActivity.class).putExtra("UID", 55L);
        FriendRemarkSettingActivity a = Robolectric.buildActivity(FriendRemarkSettingActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.remark_edit)).setText("Zhao from the car wash");
        // sends runs the click and returns the request it caused on that path, so the body can be
        // checked.
        String body = sends("/api/user_app/friend/setFriendRemark", a.findViewById(R.id.complete_layout)::performClick).body;
        assertTrue(body, body.contains("55") && body.contains("Zhao from the car wash"));
        // The screen finishes only after the success reply is handled, so the toast checked next
        // is already up.
        waitFor("the screen closed", a::isFinishing);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), "设置成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
