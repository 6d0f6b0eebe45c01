/*
 * Drives the bind-phone screen. A typed phone enables the send-code button, whose click requests
 * an SMS code for that number, and submitting the code sends phone and code. On success the screen
 * closes with RESULT_OK and the logged-in user's phone is updated. Local checks refuse a missing
 * phone, then a missing code, without sending, and a bind reply with code 100 logs the user out
 * and starts login once.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone number to the logged-in account. */
public class BindPhoneActivityTest extends AccountAppTest {

    private static final String CODE = "/api/user_app/common/bindSmsCode";
    private static final String BIND = "/api/user_app/user/bindPhone";

    @Test
    public void bindSendsPhoneAndCodeThenKeepsTheNewNumber() {
        login();
        api.reply(BIND, "{\"code\":0}");
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // The send-code button starts disabled and becomes enabled only once a phone number is
        // typed.
        assertFalse(a.findViewById(R.id.fr_regestr_tvsmscode).isEnabled());
        type(a, R.id.fr_regestr_edtphone, "13900001111");
        assertTrue(a.findViewById(R.id.fr_regestr_tvsmscode).isEnabled());
        a.findViewById(R.id.fr_regestr_tvsmscode).performClick();
        assertTrue(sent(CODE).body.contains("13900001111"));
        waitFor("the code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));

        type(a, R.id.fr_regestr_edtsmscode, "7777");
        a.findViewById(R.id.fr_regestr_btnregester).performClick();
        String body = sent(BIND).body;
        assertTrue(body, body.contains("13900001111") && body.contains("7777"));
        waitFor("the screen to close", a::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The caller is told of success through RESULT_OK, and the new number is stored on the
        // current user.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13900001111", AppContext.self().CURRENT_LOGIN_USER.getPhoneNum());
    }

    @Test
    public void anEmptyCodeShowsTheScreensOwnMessage() {
        login();
        // Counting bind requests first lets the final check prove that neither refused click sent
        // one.
        int before = api.requests(BIND).size();
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        a.findViewById(R.id.fr_regestr_btnregester).performClick();
        // With no phone typed the phone check fires first; the code check is reached only once a
        // phone is present.
        assertEquals("请输入合法手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.fr_regestr_edtphone, "13900001111");
        a.findViewById(R.id.fr_regestr_btnregester).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, api.requests(BIND).size());
    }

    @Test
    public void anExpiredSessionLogsOutAndOpensLoginOnce() {
        login();
        // A reply with code 100 is handled as an expired session.
        api.reply(BIND, "{\"code\":100}");
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(a, R.id.fr_regestr_edtphone, "13900001111");
        type(a, R.id.fr_regestr_edtsmscode, "7777");
        a.findViewById(R.id.fr_regestr_btnregester).performClick();
        waitFor("the logout", () -> ShadowToast.showedToast("token失效，请重新登录"));
        assertEquals(null, AppContext.self().CURRENT_LOGIN_USER);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The first started activity is login and there is no second one, so the expiry opens
        // login exactly once.
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, app.getNextStartedActivity());
    }
}
