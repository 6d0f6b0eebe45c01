/*
 * Opens a friend's profile by the user id passed as the "UID" extra and checks that the searchUser
 * request carries it. A found user shows its remark in the name field and its summary in the phone
 * field. A refusal toasts the server's msg and finishes the screen.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A friend's profile as the server gives it. */
public class UserDetaltiesActivityTest extends AccountAppTest {

    @Test
    public void showsTheFriendTheServerFinds() {
        login();
        api.reply("/api/user_app/friend/searchUser", "{\"code\":0,\"id\":21,\"nickName\":\"Zhao\",\"remark\":\"老赵\",\"summary\":\"hi\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetaltiesActivity.class).putExtra("UID", 21L);
        UserDetaltiesActivity a = Robolectric.buildActivity(UserDetaltiesActivity.class, intent).setup().get();
        assertTrue(sent("/api/user_app/friend/searchUser").body.contains("21"));
        // The reply carries both nickName and remark, and the name field is expected to show the
        // remark.
        waitFor("the profile", () -> "老赵".equals(((TextView) a.findViewById(R.id.ac_serech_tv_name)).getText().toString()));
        assertEquals("hi", ((TextView) a.findViewById(R.id.ac_serech_phone)).getText().toString());
    }

    @Test
    public void aFriendTheServerDoesNotFindShowsItsMessageAndCloses() {
        login();
        api.reply("/api/user_app/friend/searchUser", "{\"code\":4,\"msg\":\"用户不存在\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetaltiesActivity.class).putExtra("UID", 22L);
        UserDetaltiesActivity a = Robolectric.buildActivity(UserDetaltiesActivity.class, intent).setup().get();
        waitFor("the refusal", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The screen is finishing because it closes itself after the refusal, leaving no profile
        // to show.
        assertTrue(a.isFinishing());
    }
}
