/*
 * Hosts LoginFragment in the content view of a plain AccountNumberAndSecurityActivity, fills its
 * phone and password fields and taps its login button. A successful login must post both fields,
 * open MainActivity, finish the host and store user 12 in AppContext; an empty password must show
 * the page's toast and send nothing.
 */
package com.velnetro.risense.presenter.fragment;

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
import static org.junit.Assert.assertTrue;

/** The older password login page (no screen hosts it; here it sits in a plain app screen). */
public class LoginFragmentTest extends AccountAppTest {

    private static final String LOGIN = "/api/user_app/common/login";

    private static LoginFragment show(AccountNumberAndSecurityActivity host) {
        LoginFragment f = LoginFragment.newInstance();
        // commitNow attaches the fragment at once, so getView is non-null when the test fills the
        // fields right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensMain() {
        api.reply(LOGIN, "{\"code\":0,\"userId\":12,\"token\":\"tk12\"}");
        AccountNumberAndSecurityActivity host = Robolectric.buildActivity(AccountNumberAndSecurityActivity.class).setup().get();
        LoginFragment f = show(host);
        ((EditText) f.getView().findViewById(R.id.fr_login_edtphone)).setText("13812345678");
        ((EditText) f.getView().findViewById(R.id.fr_login_edtpassworde)).setText("pw");
        f.getView().findViewById(R.id.fr_login_btn_login).performClick();
        String body = sent(LOGIN).body;
        // The request body carries the phone and password as JSON strings.
        assertTrue(body, body.contains("\"phone\":\"13812345678\"") && body.contains("\"password\":\"pw\""));
        assertEquals(MainActivity.class.getName(), next(host).getComponent().getClassName());
        // After the login reply the host starts MainActivity and finishes itself.
        assertTrue(host.isFinishing());
        // The user id from the reply, 12, is stored as a Long on the current login user.
        assertEquals(Long.valueOf(12), AppContext.self().CURRENT_LOGIN_USER.getUserId());
    }

    @Test
    public void anEmptyPasswordShowsThePagesOwnMessage() {
        // The count is taken before the screen opens; an equal count afterwards means the empty
        // password stopped the login request.
        int before = api.requests(LOGIN).size();
        AccountNumberAndSecurityActivity host = Robolectric.buildActivity(AccountNumberAndSecurityActivity.class).setup().get();
        LoginFragment f = show(host);
        ((EditText) f.getView().findViewById(R.id.fr_login_edtphone)).setText("13812345678");
        f.getView().findViewById(R.id.fr_login_btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, api.requests(LOGIN).size());
    }
}
