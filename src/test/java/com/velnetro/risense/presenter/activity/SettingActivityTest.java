/*
 * Checks the settings screen and the account-and-security screen reached from it. With a user
 * logged in, the exit button shows, tells the server, clears the current user and opens login. The
 * update check posts the app's client type. It shows 已是最新版本 for a successful reply with or without
 * an update frequency, and shows its own failure text for an error reply. Policy entries open the
 * web page screen with their titles. The account screen opens password change and a browser at the
 * unregister URL.
 */
package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: logout, update check, policy pages, account and security. */
public class SettingActivityTest extends AccountAppTest {

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void logoutTellsTheServerForgetsTheUserAndOpensLogin() {
        login();
        SettingActivity a = open();
        // The version label starts with 当前版本:V.
        assertTrue(((TextView) a.findViewById(R.id.app_version_tv)).getText().toString().startsWith("当前版本:V"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_dissmiss).getVisibility());
        assertEquals("退出登录", ((TextView) a.findViewById(R.id.btn_dissmiss)).getText().toString());
        a.findViewById(R.id.btn_dissmiss).performClick();
        // The logout request carries the logged-in user's token in its token header.
        assertEquals("tok-7", sent("/api/user_app/common/logout").header("token"));
        // The user is cleared only after the logout reply, so the check waits for it.
        waitFor("the logout", () -> AppContext.self().CURRENT_LOGIN_USER == null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateCheckSaysLatestOrShowsItsOwnMessageOnFailure() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        api.reply("/api/user_app/v3/common/checkUpdate", "{\"code\":0,\"enumUpdate\":\"EVERY_HOUR_24\"}");
        SettingActivity a = open();
        a.findViewById(R.id.update_version).performClick();
        // The request names the client type ANDROID_USER.
        assertTrue(sent("/api/user_app/v3/common/checkUpdate").body.contains("ANDROID_USER"));
        waitFor("the answer", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // The server's msg busy is not shown; the screen uses its own failure text instead.
        api.reply("/api/user_app/v3/common/checkUpdate", "{\"code\":500,\"msg\":\"busy\"}");
        a.findViewById(R.id.update_version).performClick();
        waitFor("the failure", () -> "检查更新失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));

        // an answer without a frequency counts as latest
        api.reply("/api/user_app/v3/common/checkUpdate", "{\"code\":0}");
        a.findViewById(R.id.update_version).performClick();
        waitFor("the answer", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void policyAndAccountEntriesOpenTheirScreens() {
        login();
        SettingActivity a = open();
        Phone.tap(a.findViewById(R.id.privacy_policy));
        Intent page = next(a);
        assertEquals(PublicWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Each policy entry opens the same web page screen, and the entries differ only in the
        // title extra.
        assertEquals("隐私政策", page.getStringExtra("title"));
        Phone.tap(a.findViewById(R.id.exemption_clause));
        assertEquals("免责条款", next(a).getStringExtra("title"));
        a.findViewById(R.id.updatepassword).performClick();
        assertEquals(AccountNumberAndSecurityActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void accountAndSecurityOpensPasswordChangeAndAccountCancellation() {
        login();
        AccountNumberAndSecurityActivity a = Robolectric.buildActivity(AccountNumberAndSecurityActivity.class).setup().get();
        assertEquals("账号与安全", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        a.findViewById(R.id.updatepassword).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.account_cancellation).performClick();
        Intent browser = next(a);
        assertEquals(InnerBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // Compared with what UrlUtils returns, not with a fixed address.
        assertEquals(com.velnetro.risense.common.utils.UrlUtils.getUnregisterUrl(), browser.getStringExtra("url"));
    }
}
