/*
 * Exercises the phone-binding screen shown after a third-party sign-in. open() fills the intent
 * with the ids, token, login type, platform, version and profile that the screen carries into its
 * requests. The main test requests an SMS code and waits for the success toast. It then sends the
 * registration with the code and the agreement ticked, and checks that the returned user becomes
 * the current one. The other tests cover the checks made before any request, the clickable
 * agreement links in the text, and the spacing of the phone field.
 */
package com.velnetro.risense.presenter.activity;

import android.widget.EditText;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone after a third-party login, and the agreement links in its text. */
public class JointLoginActivityTest extends AccountAppTest {

    /**
     * Paths of the code request and the registration request; the tests match the sent requests
     * and their counts against them.
     */
    private static final String CODE = "/api/user_app/v2/common/thirdPartySmsCode";
    private static final String REG = "/api/user_app/v2/common/regByThirdParty";

    private static JointLoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JointLoginActivity.class);
        intent.putExtra("flag", 2);
        intent.putExtra("openId", "oid-1");
        intent.putExtra("accessToken", "atk-1");
        intent.putExtra("enumType", LoginType.ANDROID_USER);
        // QQ as the platform gives the title QQ联合登陆 and puts QQ into the registration body.
        intent.putExtra("ThirdParty", ThirdParty.QQ);
        intent.putExtra("version", 503020);
        intent.putExtra("nickName", "Qi");
        intent.putExtra("avatar", "http://img/a.png");
        return Robolectric.buildActivity(JointLoginActivity.class, intent).setup().get();
    }

    @Test
    public void jointLoginSendsTheThirdPartyIdsPhoneAndCodeThenCloses() {
        // The registration reply is set before the screen opens, so it is in place when login_btn
        // posts.
        api.reply(REG, "{\"code\":0,\"userId\":11,\"token\":\"tk11\"}");
        JointLoginActivity a = open();
        assertEquals("QQ联合登陆", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        type(a, R.id.phonenumber_edit, "13812345678");
        a.findViewById(R.id.get_verifi_Code).performClick();
        assertTrue(sent(CODE).body.contains("13812345678"));
        // The code request is answered asynchronously, so the test waits for the success toast
        // before typing the code and logging in.
        waitFor("the code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));

        type(a, R.id.verifi_Code, "2468");
        ((CheckBox) a.findViewById(R.id.agree_bt)).setChecked(true);
        a.findViewById(R.id.login_btn).performClick();
        String body = sent(REG).body;
        assertTrue(body, body.contains("\"accessToken\":\"atk-1\"") && body.contains("\"openId\":\"oid-1\"")
                && body.contains("\"smsCode\":\"2468\"") && body.contains("\"phoneNum\":\"13812345678\"")
                && body.contains("\"nickName\":\"Qi\"") && body.contains("QQ"));
        waitFor("the screen to close", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // User id 11 comes from the reply's userId. The phone must come from what was typed,
        // because this reply carries no phone.
        assertEquals(Long.valueOf(11), AppContext.self().CURRENT_LOGIN_USER.getUserId());
        assertEquals("13812345678", AppContext.self().CURRENT_LOGIN_USER.getPhoneNum());
    }

    @Test
    public void mistakesShowTheScreensOwnMessageAndSendNothing() {
        // Counting first makes the final check independent of any registration requests sent
        // before this test.
        int before = api.requests(REG).size();
        JointLoginActivity a = open();
        type(a, R.id.phonenumber_edit, "13812345678");
        type(a, R.id.verifi_Code, "2468");
        a.findViewById(R.id.login_btn).performClick();
        // With the agreement unticked, that is the first complaint. Once it is ticked, the screen
        // refuses again because no code was requested on this screen, even though one was typed.
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.agree_bt)).setChecked(true);
        a.findViewById(R.id.login_btn).performClick();
        assertEquals("请先获取验证码!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, api.requests(REG).size());
    }

    @Test
    public void tappingTheAgreementLinkOpensItsPage() {
        JointLoginActivity a = open();
        TextView text = a.findViewById(R.id.xieyi_tv);
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The agreement text holds three clickable spans; only the first is tapped and checked.
        assertEquals(3, spans.length);
        spans[0].onClick(text);
        Intent next = next(a);
        assertEquals(PublicWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://app.sample-host.example/html/uapp/regAgree", next.getStringExtra("url"));
        assertTrue(next.getStringExtra("title").length() > 0);
    }

    @Test
    public void aSpaceTypedAfterTheNumberIsDropped() {
        JointLoginActivity a = open();
        EditText phone = a.findViewById(R.id.phonenumber_edit);
        type(a, R.id.phonenumber_edit, "13812345678");
        phone.append(" ");
        // The field groups the eleven digits 3-4-4 with spaces, and that formatting drops the
        // trailing space appended by hand.
        assertEquals("138 1234 5678", phone.getText().toString());
    }
}
