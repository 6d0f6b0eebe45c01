/*
 * Checks the two-step phone number change. Step one opens ChangePhoneNumber with the current
 * phone, which sends an SMS to the old number at once. The typed code is then checked and handed
 * on to VerifyCellPhoneActivity, started for result with request code 999. Step two is opened
 * directly with that smsCode. It requests a code for the new number, sends the change with both
 * codes, and returns the new number as its result. A third test covers the messages the screen
 * shows on its own for invalid input.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the phone number: confirm the old one by SMS, then verify the new one. */
public class ChangePhoneNumberTest extends AccountAppTest {

    @Test
    public void oldNumberCodeLeadsToTheNewNumberStep() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePhoneNumber.class).putExtra("phone", "13812345678");
        ChangePhoneNumber a = Robolectric.buildActivity(ChangePhoneNumber.class, intent).setup().get();
        // Opening the screen is enough to send the old-number SMS request, under the login token.
        assertEquals("tok-7", sent("/api/user_app/v2/user/changePhoneSendOld").header("token"));
        waitFor("the code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.phone_code_et, "1111");
        a.findViewById(R.id.next_btn).performClick();
        assertTrue(sent("/api/user_app/v2/user/changePhoneCheckOld").body.contains("1111"));
        // The check reply arrives asynchronously, so the test waits until the next screen has been
        // started for result.
        waitFor("the next step", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(VerifyCellPhoneActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(999, next.requestCode);
        // The old number's code is passed on so step two can send it with the change.
        assertEquals("1111", next.intent.getStringExtra("smsCode"));
    }

    @Test
    public void newNumberIsVerifiedAndHandedBack() {
        login();
        // Step two is opened with the extra that step one would pass, code 1111.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCellPhoneActivity.class).putExtra("smsCode", "1111");
        VerifyCellPhoneActivity a = Robolectric.buildActivity(VerifyCellPhoneActivity.class, intent).setup().get();
        type(a, R.id.phone_phone_number_et, "13900002222");
        a.findViewById(R.id.phone_request_verify_tv).performClick();
        assertTrue(sent("/api/user_app/v2/user/changePhoneSendNew").body.contains("13900002222"));
        waitFor("the code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.phone_verfiy_code_et, "2222");
        a.findViewById(R.id.enter_btn).performClick();
        String body = sent("/api/user_app/v2/user/changePhone").body;
        // The change carries the new number, its code 2222, and the old step's code 1111.
        assertTrue(body, body.contains("13900002222") && body.contains("2222") && body.contains("1111"));
        waitFor("the screen to close", a::isFinishing);
        assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
        // The new number comes back as RESULT_OK under the phone extra, for the caller started
        // with request code 999.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13900002222", shadowOf(a).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void aCodeBeforeAskingForOneShowsTheScreensOwnMessage() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCellPhoneActivity.class).putExtra("smsCode", "1111");
        VerifyCellPhoneActivity a = Robolectric.buildActivity(VerifyCellPhoneActivity.class, intent).setup().get();
        // With no number typed, the tap stops at the phone number message.
        a.findViewById(R.id.enter_btn).performClick();
        assertEquals("请输入合法手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.phone_phone_number_et, "13900002222");
        type(a, R.id.phone_verfiy_code_et, "2222");
        a.findViewById(R.id.enter_btn).performClick();
        // A valid number and code are still refused when no code was requested first.
        assertEquals("请先获取验证码!", ShadowToast.getTextOfLatestToast());
    }
}
