/*
 * Checks the add-friend flow. searchFor types a phone number, taps search, and checks the number
 * was sent. It then waits for the search screen to finish and returns the intent it started. A
 * user with needConfirmation 0 is shown on a card and applied to directly. A user with
 * needConfirmation 1 leads to a note screen, which refuses an empty note and then sends the typed
 * one. The last test checks that an empty number and the user's own number are refused without a
 * search request.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.EditText;

import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a friend: search by phone, the found user's card, the application sent (with a note when asked). */
public class AddFriendTest extends SocialAppTest {

    private static Intent searchFor(String phone) {
        AddNewFriendsActivity a = Robolectric.buildActivity(AddNewFriendsActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.ac_serech_edt)).setText(phone);
        assertTrue(sends("/api/user_app/friend/searchUser", a.findViewById(R.id.ac_serech_ivseacher)::performClick).body.contains(phone));
        // The search screen finishes once it has a result, so finishing is the signal that the
        // next screen was started.
        waitFor("the search result", a::isFinishing);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void foundUserIsShownAndTheApplicationSent() {
        login();
        // needConfirmation 0 means the apply button sends the request straight away.
        api.reply("/api/user_app/friend/searchUser", "{\"code\":0,\"id\":55,\"nickName\":\"Zhao\",\"needConfirmation\":0}");
        Intent found = searchFor("13900001111");
        assertEquals(SearchFriendActivity.class.getName(), found.getComponent().getClassName());

        SearchFriendActivity s = Robolectric.buildActivity(SearchFriendActivity.class, found).setup().get();
        assertTrue(shown(s).toString(), shown(s).contains("Zhao") && shown(s).contains("55"));
        // The apply request body must name the found user's id, 55.
        assertTrue(sends("/api/user_app/friend/applyFriend", s.findViewById(R.id.addfriend)::performClick).body.contains("55"));
        waitFor("the confirmation", () -> "请求发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(s.isFinishing());
    }

    @Test
    public void userAskingForConfirmationGetsTheTypedNote() {
        login();
        // needConfirmation 1 makes the apply button open the note screen instead of sending.
        api.reply("/api/user_app/friend/searchUser", "{\"code\":0,\"id\":56,\"nickName\":\"Qian\",\"needConfirmation\":1}");
        SearchFriendActivity s = Robolectric.buildActivity(SearchFriendActivity.class, searchFor("13900002222")).setup().get();
        s.findViewById(R.id.addfriend).performClick();
        Intent note = shadowOf(s).getNextStartedActivity();
        // The note screen receives the user id as UID; -1 as the default shows a missing extra.
        assertEquals(56L, note.getLongExtra("UID", -1));

        TokenFriendActivity t = Robolectric.buildActivity(TokenFriendActivity.class, note).setup().get();
        t.findViewById(R.id.addfriend).performClick();
        // Tapping send with an empty note is refused with a toast.
        assertEquals("请输入验证", ShadowToast.getTextOfLatestToast());
        ((EditText) t.findViewById(R.id.edt_value)).setText("from the wash club");
        String body = sends("/api/user_app/friend/applyFriend", t.findViewById(R.id.addfriend)::performClick).body;
        assertTrue(body, body.contains("56") && body.contains("from the wash club"));
    }

    @Test
    public void emptyOrOwnNumberIsRefusedWithoutASearch() {
        login();
        // Searches are counted first, so the refusals can be shown to add no request.
        int searches = api.requests("/api/user_app/friend/searchUser").size();
        AddNewFriendsActivity a = Robolectric.buildActivity(AddNewFriendsActivity.class).setup().get();
        a.findViewById(R.id.ac_serech_ivseacher).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.ac_serech_edt)).setText("13812345678");
        a.findViewById(R.id.ac_serech_ivseacher).performClick();
        assertEquals("不能添加自己", ShadowToast.getTextOfLatestToast());
        assertEquals(searches, api.requests("/api/user_app/friend/searchUser").size());
    }
}
