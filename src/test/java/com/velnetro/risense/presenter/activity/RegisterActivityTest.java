/*
 * Checks registration. A valid phone number gets an SMS code and starts a 60-second countdown.
 * Registering sends the phone, the code and the password, logs in as the new user and opens the
 * main screen, finishing with the phone number as an OK result. The screen's own checks run in
 * order and block sending: invalid phone, missing code, unequal passwords, unchecked agreement.
 * The agreement text carries three links, and the phone field groups digits 3-4-4.
 */
package com.velnetro.risense.presenter.activity;

import android.widget.EditText;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering an account with an SMS code. */
public class RegisterActivityTest extends AccountAppTest {

    /**
     * The stub endpoint that sends SMS codes.
     */
    private static final String CODE = "/api/user_app/common/smsCode";
    /**
     * The stub endpoint that creates accounts.
     */
    private static final String REGISTER = "/api/user_app/v2/common/register";

    @Test
    public void registerSendsPhoneCodeAndPasswordThenLogsInAndOpensMain() {
        // Queued before the screen opens. Its userId 9 is what the logged-in user must carry
        // afterwards.
        api.reply(REGISTER, "{\"code\":0,\"userId\":9,\"token\":\"tk9\"}");
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.reg_account_et, "13812345678");
        a.findViewById(R.id.reg_request_verify_tv).performClick();
        // The code request carries the typed phone number.
        assertTrue(sent(CODE).body.contains("13812345678"));
        waitFor("the code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send, the code button turns into a countdown starting at "60S".
        assertEquals("60S", ((TextView) a.findViewById(R.id.reg_request_verify_tv)).getText().toString());

        type(a, R.id.reg_verify_et, "4321");
        type(a, R.id.reg_pwd_a_et, "pw9");
        type(a, R.id.reg_pwd_b_et, "pw9");
        ((CheckBox) a.findViewById(R.id.agree_bt)).setChecked(true);
        a.findViewById(R.id.reg_reg_button).performClick();

        String body = sent(REGISTER).body;
        // Phone, password and SMS code go out as JSON fields.
        assertTrue(body, body.contains("\"phone\":\"13812345678\"") && body.contains("\"password\":\"pw9\"")
                && body.contains("\"smsCode\":\"4321\""));
        waitFor("the screen to close", a::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        // The screen finishes with RESULT_OK, and its result intent carries the phone number.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("13812345678", result.getStringExtra("phoneNumber"));
        // Registration also logs in: the current user takes the reply's userId 9.
        assertEquals(Long.valueOf(9), AppContext.self().CURRENT_LOGIN_USER.getUserId());
    }

    @Test
    public void mistakesShowTheScreensOwnMessageAndSendNothing() {
        // Counts earlier register requests, so the test can show that none of the mistakes below
        // sends one.
        int before = api.requests(REGISTER).size();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Seven digits is not a valid phone, so no code is requested.
        type(a, R.id.reg_account_et, "1381234");
        a.findViewById(R.id.reg_request_verify_tv).performClick();
        assertEquals("请输入合法手机号", ShadowToast.getTextOfLatestToast());

        // The checks run in order: code, then password match, then agreement. Each message appears
        // only after the earlier field is valid.
        a.findViewById(R.id.reg_reg_button).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.reg_verify_et, "4321");
        type(a, R.id.reg_pwd_a_et, "pw9");
        type(a, R.id.reg_pwd_b_et, "pw8");
        a.findViewById(R.id.reg_reg_button).performClick();
        assertEquals("请确保两次输入密码的一致！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.reg_pwd_b_et, "pw9");
        a.findViewById(R.id.reg_reg_button).performClick();
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        assertEquals(before, api.requests(REGISTER).size());
    }

    @Test
    public void tappingTheAgreementLinkOpensItsPageWithItsTitle() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView text = a.findViewById(R.id.xieyi_tv);
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The agreement text holds three clickable links; the first opens the registration
        // agreement.
        assertEquals(3, spans.length);
        spans[0].onClick(text);
        Intent page = next(a);
        assertEquals(PublicWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the server base followed by /html/uapp/regAgree, and the page title goes
        // with it.
        assertEquals("https://app.example/html/uapp/regAgree", page.getStringExtra("url"));
        assertEquals("畅行助手用户注册协议", page.getStringExtra("title"));
    }

    @Test
    public void aSpaceTypedAfterTheNumberIsDropped() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.reg_account_et);
        type(a, R.id.reg_account_et, "13812345678");
        phone.append(" ");
        // The field shows the number as 3-4-4 groups with spaces; the space typed after the last
        // digit is dropped.
        assertEquals("138 1234 5678", phone.getText().toString());
    }
}
