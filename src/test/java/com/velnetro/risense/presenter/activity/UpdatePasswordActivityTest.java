/*
 * Exercises the forgotten-password screen by typing into its fields and clicking its controls.
 * Requesting an SMS code sends the phone number, and a reset sends phone, code and new password
 * before the login screen opens. When the two password fields differ, the screen shows its own
 * toast and sends no reset request.
 */
package com.velnetro.risense.presenter.activity;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Resetting a forgotten password with an SMS code. */
public class UpdatePasswordActivityTest extends AccountAppTest {

    private static final String CODE = "/api/user_app/common/forgotSmsCode";
    private static final String RESET = "/api/user_app/common/resetPassword";

    @Test
    public void resetSendsPhoneCodeAndNewPasswordThenOpensLogin() {
        UpdatePasswordActivity a = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        type(a, R.id.fr_regestr_edtphone, "13812345678");
        // The code request goes out on the click itself, so its body can be checked at once. The
        // success toast follows the reply and has to be waited for.
        a.findViewById(R.id.fr_regestr_tvsmscode).performClick();
        assertTrue(sent(CODE).body.contains("13812345678"));
        waitFor("the code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));

        type(a, R.id.fr_regestr_edtsmscode, "5555");
        type(a, R.id.fr_regestr_edtpassword, "new1");
        type(a, R.id.fr_regestr_edtsurepassword, "new1");
        a.findViewById(R.id.fr_regestr_btnregester).performClick();
        String body = sent(RESET).body;
        assertTrue(body, body.contains("\"phone\":\"13812345678\"") && body.contains("\"password\":\"new1\"")
                && body.contains("5555"));
        // Waits on the application's started activities, because the login screen is launched only
        // after the reset reply arrives.
        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mismatchedPasswordsShowTheScreensOwnMessage() {
        // Reset requests are counted before the screen opens, so requests recorded by earlier
        // tests cannot upset the comparison at the end.
        int before = api.requests(RESET).size();
        UpdatePasswordActivity a = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        type(a, R.id.fr_regestr_edtphone, "13812345678");
        type(a, R.id.fr_regestr_edtsmscode, "5555");
        type(a, R.id.fr_regestr_edtpassword, "new1");
        type(a, R.id.fr_regestr_edtsurepassword, "new2");
        a.findViewById(R.id.fr_regestr_btnregester).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows the mismatch was caught before any reset request was sent.
        assertEquals(before, api.requests(RESET).size());
    }
}
