/*
 * Checks the change-password screen of a logged-in user. The first test types matching new
 * passwords and sends the change. The request must carry both passwords and the login token, and
 * success logs the user out and starts LoginActivity. The second test covers the two input
 * mistakes the screen catches itself and checks that neither sends a request.
 */
package com.velnetro.risense.presenter.activity;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the password of the logged-in user. */
public class ChangePasswordActivityTest extends AccountAppTest {

    private static final String CHANGE = "/api/user_app/user/changePassword";

    @Test
    public void changeSendsOldAndNewPasswordThenLogsOut() {
        login();
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(a, R.id.raw_password, "a1");
        type(a, R.id.new_password1, "b2");
        type(a, R.id.new_password2, "b2");
        a.findViewById(R.id.forget_next).performClick();
        String body = sent(CHANGE).body;
        assertTrue(body, body.contains("\"rawPassword\":\"a1\"") && body.contains("\"newPassword\":\"b2\""));
        // The token header is the one login() set up, tok-7.
        assertEquals("tok-7", sent(CHANGE).header("token"));
        waitFor("the logout", () -> "修改成功,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // After success no user is logged in any more.
        assertNull(AppContext.self().CURRENT_LOGIN_USER);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mismatchedOrUnchangedPasswordsShowTheScreensOwnMessage() {
        login();
        // The api double keeps earlier tests' requests, so the count is taken first and compared
        // at the end.
        int before = api.requests(CHANGE).size();
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(a, R.id.raw_password, "a1");
        type(a, R.id.new_password1, "b2");
        type(a, R.id.new_password2, "b3");
        a.findViewById(R.id.forget_next).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // The second case: the new password equals the old one, a1.
        type(a, R.id.new_password1, "a1");
        type(a, R.id.new_password2, "a1");
        a.findViewById(R.id.forget_next).performClick();
        assertEquals("新密码必须与原密码不同", ShadowToast.getTextOfLatestToast());
        // An unchanged count means neither rejected tap reached the server.
        assertEquals(before, api.requests(CHANGE).size());
    }
}
