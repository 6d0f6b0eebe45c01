/*
 * Exercises LoginActivityCooper and RegisterActivityCooper by typing into their fields, clicking
 * their buttons and checking toasts and request bodies. A password login must send the phone and
 * password, finish the screen and store the returned user id in AppContext. Registration first
 * requests an SMS code, is refused while the two passwords differ, then sends the phone, password
 * and code. Two further cases cover the empty-password toast and how the phone field formats its
 * digits.
 */
package com.velnetro.risense.presenter.activity;

import android.widget.EditText;
import android.widget.CheckBox;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older copies of the login and register screens (LoginActivityCooper, RegisterActivityCooper). */
public class CooperLoginAndRegisterTest extends AccountAppTest {

    @Test
    public void passwordLoginStoresTheUserAndCloses() {
        // The reply's userId, 13, is what AppContext must hold once the screen closes.
        api.reply("/api/user_app/v2/common/login", "{\"code\":0,\"userId\":13,\"token\":\"tk13\"}");
        LoginActivityCooper a = Robolectric.buildActivity(LoginActivityCooper.class).setup().get();
        type(a, R.id.login_account_et, "13812345678");
        type(a, R.id.login_pwd_et, "pw");
        a.findViewById(R.id.login_login_button).performClick();
        String body = sent("/api/user_app/v2/common/login").body;
        // The JSON body must carry the typed phone and password under the keys phone and password.
        assertTrue(body, body.contains("\"phone\":\"13812345678\"") && body.contains("\"password\":\"pw\""));
        waitFor("the screen to close", a::isFinishing);
        assertEquals(Long.valueOf(13), AppContext.self().CURRENT_LOGIN_USER.getUserId());
    }

    @Test
    public void anEmptyPasswordShowsTheScreensOwnMessage() {
        // No login and no reply are set up. Only the account is typed, and the password is left
        // empty.
        LoginActivityCooper a = Robolectric.buildActivity(LoginActivityCooper.class).setup().get();
        type(a, R.id.login_account_et, "13812345678");
        a.findViewById(R.id.login_login_button).performClick();
        // The empty password is reported with this screen's own wording.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerSendsPhonePasswordAndCode() {
        api.reply("/api/user_app/v2/common/register", "{\"code\":0,\"userId\":14,\"token\":\"tk14\"}");
        RegisterActivityCooper a = Robolectric.buildActivity(RegisterActivityCooper.class).setup().get();
        type(a, R.id.reg_account_et, "13812345678");
        // Requesting a code sends the typed phone to the SMS endpoint. The test then waits for the
        // success toast.
        a.findViewById(R.id.reg_request_verify_tv).performClick();
        assertTrue(sent("/api/user_app/common/smsCode").body.contains("13812345678"));
        waitFor("the code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.reg_verify_et, "4321");
        type(a, R.id.reg_pwd_a_et, "pw9");
        type(a, R.id.reg_pwd_b_et, "pw8");
        ((CheckBox) a.findViewById(R.id.agree_bt)).setChecked(true);
        // The passwords pw9 and pw8 differ, so registering is refused with this toast.
        a.findViewById(R.id.reg_reg_button).performClick();
        assertEquals("请确保两次输入密码的一致！", ShadowToast.getTextOfLatestToast());
        // Retyping the second password to match lets the next click send the registration.
        type(a, R.id.reg_pwd_b_et, "pw9");
        a.findViewById(R.id.reg_reg_button).performClick();
        String body = sent("/api/user_app/v2/common/register").body;
        // The body must carry phone, password and smsCode, the last being the 4321 typed into the
        // code field.
        assertTrue(body, body.contains("\"phone\":\"13812345678\"") && body.contains("\"password\":\"pw9\"")
                && body.contains("\"smsCode\":\"4321\""));
        waitFor("the registration", () -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSpaceTypedAfterTheNumberIsDropped() {
        LoginActivityCooper a = Robolectric.buildActivity(LoginActivityCooper.class).setup().get();
        EditText phone = a.findViewById(R.id.login_account_et);
        type(a, R.id.login_account_et, "13812345678");
        // Eleven typed digits are shown grouped 3-4-4. A space appended after the full number is
        // removed, so the text stays 138 1234 5678.
        phone.append(" ");
        assertEquals("138 1234 5678", phone.getText().toString());
    }
}
