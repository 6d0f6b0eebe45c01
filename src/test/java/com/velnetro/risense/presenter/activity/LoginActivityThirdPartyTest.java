/*
 * Covers QQ sign-in from the login screen. Without the QQ package, the tap only toasts. With it
 * installed, a refused sign-in shows a loading dialog, then hides it without calling
 * checkThirdParty. When qqAnswers plays QQ's answer, the screen posts the open id, token and
 * version to checkThirdParty. If the reply's isNewUser is 1, the screen starts JointLoginActivity
 * for a result and closes with OK once that result comes back. If it is 0, the returned user is
 * logged in and the screen closes without starting anything.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Third-party sign-in from the login screen. The sign-in services are stood in and refuse; where a
 * platform answers, the test hands the answer to the listener the screen registered, as the SDK's
 * callback would.
 */
public class LoginActivityThirdPartyTest extends AccountAppTest {

    private static final String CHECK = "/api/user_app/v2/common/checkThirdParty";

    private static LoginActivity openAgreed() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.agreement_cb)).setChecked(true);
        return a;
    }

    /**
     * Registers a package under QQ's package name with the shadowed package manager, so the
     * screen's installed check passes.
     */
    private static void qqInstalled() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    /** QQ signs the user in: its account store holds the user, then the listener hears of it. */
    private static void qqAnswers(String openId, String token, String nickName) throws Exception {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // Each pair names a private field of the platform's account store and the value written
        // into it by reflection, giving the screen an open id, token, nick name and icon to read.
        // The fields are looked up on the runtime class of getDb(), so getDeclaredField throws
        // NoSuchFieldException if a name is not there.
        for (String[] f : new String[][]{{"userId", openId}, {"token", token}, {"userName", nickName}, {"userIcon", "http://img/q.png"}}) {
            Field field = qq.getDb().getClass().getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(qq.getDb(), f[1]);
        }
        // The listener the screen set sits in Platform's private field. onComplete is called on it
        // directly, on this thread, with an empty map, as the answer to a user-info action.
        Field listener = Platform.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((PlatformActionListener) listener.get(qq)).onComplete(qq, Platform.ACTION_USER_INFOR, new HashMap<>());
    }

    @Test
    public void aRefusedSignInHidesTheLoadingAndAsksTheServerNothing() {
        int checks = api.requests(CHECK).size();
        LoginActivity a = openAgreed();
        a.findViewById(R.id.QQ_login).performClick();
        // Before the package is installed, the tap stops at this toast.
        assertEquals("此设备未安装手机ＱＱ", ShadowToast.getTextOfLatestToast());

        qqInstalled();
        a.findViewById(R.id.QQ_login).performClick();
        // Once installed, the tap shows a loading dialog. No answer is played here, so the sign-in
        // is refused: the dialog is hidden, the screen stays open and no check is sent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor("the refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        assertEquals(checks, api.requests(CHECK).size());
    }

    @Test
    public void aNewQqUserIsSentToBindAPhoneAndTheLoginClosesAfterIt() throws Exception {
        api.reply(CHECK, "{\"code\":0,\"isNewUser\":1}");
        qqInstalled();
        LoginActivity a = openAgreed();
        a.findViewById(R.id.QQ_login).performClick();
        // The click is what sets the listener on the platform, so qqAnswers must come after it.
        qqAnswers("qq-open-1", "qq-token-1", "Qi");
        String body = sent(CHECK).body;
        assertTrue(body, body.contains("\"openId\":\"qq-open-1\"") && body.contains("\"accessToken\":\"qq-token-1\"")
                && body.contains("QQ") && body.contains("503020"));

        // The joint login starts only after the check's reply, so the test waits before taking its
        // intent.
        waitFor("the joint login", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult joint = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(JointLoginActivity.class.getName(), joint.intent.getComponent().getClassName());
        assertEquals("qq-open-1", joint.intent.getStringExtra("openId"));
        assertEquals("qq-token-1", joint.intent.getStringExtra("accessToken"));
        assertEquals("Qi", joint.intent.getStringExtra("nickName"));
        // For a new user, the check reply alone logs nobody in.
        assertFalse(AppContext.self().isLogged());

        // An OK result for the joint login makes the login screen finish at once, also with OK.
        shadowOf(a).receiveResult(joint.intent, Activity.RESULT_OK, new Intent());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void aKnownQqUserIsLoggedInAtOnce() throws Exception {
        api.reply(CHECK, "{\"code\":0,\"isNewUser\":0,\"userId\":15,\"token\":\"tk15\",\"nickName\":\"Qi\"}");
        qqInstalled();
        LoginActivity a = openAgreed();
        a.findViewById(R.id.QQ_login).performClick();
        qqAnswers("qq-open-2", "qq-token-2", "Qi");
        waitFor("the screen to close", a::isFinishing);
        assertEquals(Long.valueOf(15), AppContext.self().CURRENT_LOGIN_USER.getUserId());
        // A known user goes straight in, so no joint login is started.
        assertEquals(null, shadowOf(a).peekNextStartedActivityForResult());
    }
}
