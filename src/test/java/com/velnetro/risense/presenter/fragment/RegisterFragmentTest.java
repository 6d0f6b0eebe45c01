/*
 * Hosts RegisterFragment in AccountNumberAndSecurityActivity's content frame and fills its fields
 * through EditText. One test requests an SMS code, checks that the countdown disables the code
 * button, and registers; it expects MainActivity to open and the returned user to become current.
 * The other checks that mismatched passwords stop before any register request.
 */
package com.velnetro.risense.presenter.fragment;

import android.view.View;
import android.widget.EditText;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.presenter.activity.AccountAppTest;
import com.velnetro.risense.presenter.activity.AccountNumberAndSecurityActivity;
import com.velnetro.risense.presenter.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older register page (no screen hosts it; here it sits in a plain app screen). */
public class RegisterFragmentTest extends AccountAppTest {

    private static final String CODE = "/api/user_app/common/smsCode";
    private static final String REGISTER = "/api/user_app/common/register";

    /**
     * commitNow creates the fragment's view before returning, so the caller gets it at once.
     */
    private static View show(AccountNumberAndSecurityActivity host) {
        RegisterFragment f = RegisterFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    /**
     * setText goes through the field's text watchers, as typing would.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void registerSendsPhonePasswordAndCodeThenOpensMain() {
        // userId 16 in this reply is the id checked as the current user at the end.
        api.reply(REGISTER, "{\"code\":0,\"userId\":16,\"token\":\"tk16\"}");
        AccountNumberAndSecurityActivity host = Robolectric.buildActivity(AccountNumberAndSecurityActivity.class).setup().get();
        View page = show(host);
        type(page, R.id.fr_regestr_edtphone, "13812345678");
        // Once a phone number is typed, the code button is enabled.
        assertTrue(page.findViewById(R.id.fr_regestr_tvsmscode).isEnabled());
        page.findViewById(R.id.fr_regestr_tvsmscode).performClick();
        assertTrue(sent(CODE).body.contains("13812345678"));
        // "验证码发送成功" says the code was sent; the toast follows the answer to the code request.
        waitFor("the code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // no second code while the countdown runs
        assertFalse(page.findViewById(R.id.fr_regestr_tvsmscode).isEnabled());

        type(page, R.id.fr_regestr_edtsmscode, "1357");
        type(page, R.id.fr_regestr_edtpassword, "pw5");
        type(page, R.id.fr_regestr_edtsurepassword, "pw5");
        page.findViewById(R.id.fr_regestr_btnregester).performClick();
        String body = sent(REGISTER).body;
        assertTrue(body, body.contains("\"phone\":\"13812345678\"") && body.contains("\"password\":\"pw5\"")
                && body.contains("\"smsCode\":\"1357\""));
        // A successful registration starts MainActivity and finishes the register host.
        assertEquals(MainActivity.class.getName(), next(host).getComponent().getClassName());
        assertTrue(host.isFinishing());
        assertEquals(Long.valueOf(16), AppContext.self().CURRENT_LOGIN_USER.getUserId());
    }

    @Test
    public void mismatchedPasswordsShowThePagesOwnMessage() {
        // The count is taken first, so requests already in the log don't affect the check.
        int before = api.requests(REGISTER).size();
        View page = show(Robolectric.buildActivity(AccountNumberAndSecurityActivity.class).setup().get());
        type(page, R.id.fr_regestr_edtphone, "13812345678");
        type(page, R.id.fr_regestr_edtsmscode, "1357");
        type(page, R.id.fr_regestr_edtpassword, "pw5");
        type(page, R.id.fr_regestr_edtsurepassword, "pw6");
        page.findViewById(R.id.fr_regestr_btnregester).performClick();
        // "两次密码不一致" says the two passwords differ; the page shows it as a toast.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // Equal counts mean the page sent no register request.
        assertEquals(before, api.requests(REGISTER).size());
    }
}
