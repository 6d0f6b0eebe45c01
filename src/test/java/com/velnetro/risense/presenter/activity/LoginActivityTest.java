/*
 * Drives the login screen against set HTTP replies in four cases: password login, SMS-code login,
 * local input checks and a refused login. The two login paths type the phone, tick the agreement
 * and tap login. They then check the request body, wait for the screen to finish with OK, and
 * check that the reply's user is now the current one. The password case also checks the token
 * header and the stored user id. The last two tests check that errors appear as toasts while the
 * screen stays open, and that the input mistakes send nothing.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import app.frame.util.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen: password login and SMS-code login through the HTTP stand-in. */
public class LoginActivityTest extends AccountAppTest {

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void passwordLoginSendsPhoneAndPasswordStoresTheUserAndCloses() {
        api.reply("/api/user_app/v2/common/login",
                "{\"code\":0,\"userId\":7,\"token\":\"tk7\",\"nickName\":\"Li\",\"phoneNum\":\"13812345678\"}");
        LoginActivity a = open();
        type(a, R.id.login_account_et, "13812345678");
        // The eleven digits show grouped 3-4-4, yet the body below carries them without spaces.
        assertEquals("138 1234 5678", ((TextView) a.findViewById(R.id.login_account_et)).getText().toString());
        type(a, R.id.login_pwd_et, "pw1");
        ((CheckBox) a.findViewById(R.id.agreement_cb)).setChecked(true);
        assertTrue(a.findViewById(R.id.login_login_button).isEnabled());
        a.findViewById(R.id.login_login_button).performClick();

        String body = sent("/api/user_app/v2/common/login").body;
        assertTrue(body, body.contains("\"phone\":\"13812345678\"") && body.contains("\"password\":\"pw1\"")
                && body.contains("ANDROID_USER") && body.contains("503020"));
        waitFor("the screen to close", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(AppContext.self().isLogged());
        assertEquals(Long.valueOf(7), AppContext.self().CURRENT_LOGIN_USER.getUserId());
        assertEquals("tk7", WebServiceManage.getDefaultHeadFeild().get("token"));
        // The user id is also written to preferences under this key; -1 is the default read back
        // when nothing was stored.
        assertEquals(7L, (long) PreferenceStore.getLongSetting("SHARED_PREFERENCES_LOGIN_USER_ID", -1L));
    }

    @Test
    public void smsLoginSendsTheCodeThenLogsInByCodeOnTheStartsReply() throws Exception {
        api.reply("/api/user_app/v2/common/sendLoginSms", "{\"code\":0}");
        // The smsLogin reply is read from a JSON file, so the user id 1 expected at the end comes
        // from that file rather than from this test.
        api.reply("/api/user_app/v2/common/smsLogin", new String(Files.readAllBytes(Paths.get("stubs/standin/http/data/api/user_app/v2/common/smsLogin.json")), "UTF-8"));
        LoginActivity a = open();
        // login_type_tv switches to code login. login_request_verify_tv becomes the get-code
        // button, and login_pwd_et takes the code.
        a.findViewById(R.id.login_type_tv).performClick();
        assertEquals("获取验证码", ((TextView) a.findViewById(R.id.login_request_verify_tv)).getText().toString());
        type(a, R.id.login_account_et, "13912345678");
        a.findViewById(R.id.login_request_verify_tv).performClick();
        assertTrue(sent("/api/user_app/v2/common/sendLoginSms").body.contains("13912345678"));
        waitFor("the code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send, the button turns into a countdown that starts at 60S.
        assertEquals("60S", ((TextView) a.findViewById(R.id.login_request_verify_tv)).getText().toString());

        type(a, R.id.login_pwd_et, "123456");
        ((CheckBox) a.findViewById(R.id.agreement_cb)).setChecked(true);
        a.findViewById(R.id.login_login_button).performClick();
        String body = sent("/api/user_app/v2/common/smsLogin").body;
        assertTrue(body, body.contains("\"smsCode\":\"123456\"") && body.contains("13912345678"));
        waitFor("the screen to close", a::isFinishing);
        assertEquals(Long.valueOf(1), AppContext.self().CURRENT_LOGIN_USER.getUserId());
    }

    @Test
    public void mistakesShowTheScreensOwnMessageAndSendNothing() {
        // Counts are taken first, so the last two asserts show this test added no requests.
        int logins = api.requests("/api/user_app/v2/common/login").size();
        int codes = api.requests("/api/user_app/v2/common/sendLoginSms").size();
        LoginActivity a = open();
        type(a, R.id.login_account_et, "13812345678");
        a.findViewById(R.id.login_login_button).performClick();
        // The agreement is checked before the password: the password is also empty, yet the toast
        // names the agreement.
        assertEquals("请同意车友达人相关协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) a.findViewById(R.id.agreement_cb)).setChecked(true);
        // With only the phone typed, the button is disabled, but performClick still reaches its
        // handler, which reports the missing password.
        assertTrue(!a.findViewById(R.id.login_login_button).isEnabled());
        a.findViewById(R.id.login_login_button).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.login_type_tv).performClick();
        // In code mode, a seven-digit number is rejected before any code request is sent.
        type(a, R.id.login_account_et, "1381234");
        a.findViewById(R.id.login_request_verify_tv).performClick();
        assertEquals("请输入合法手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(logins, api.requests("/api/user_app/v2/common/login").size());
        assertEquals(codes, api.requests("/api/user_app/v2/common/sendLoginSms").size());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndStaysOpen() {
        api.reply("/api/user_app/v2/common/login", "{\"code\":3,\"msg\":\"密码错误\"}");
        LoginActivity a = open();
        type(a, R.id.login_account_et, "13812345678");
        type(a, R.id.login_pwd_et, "bad");
        ((CheckBox) a.findViewById(R.id.agreement_cb)).setChecked(true);
        a.findViewById(R.id.login_login_button).performClick();
        // A reply with code 3 is a refusal: its msg is shown as the toast, the screen stays open
        // and nobody is logged in.
        waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!a.isFinishing());
        assertTrue(!AppContext.self().isLogged());
    }
}
