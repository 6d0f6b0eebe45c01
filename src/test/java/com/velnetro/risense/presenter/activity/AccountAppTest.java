package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.velnetro.risense.AppTest;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.LocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Base of the account, settings and web page screen tests: boot replies, a login, typing. */
public abstract class AccountAppTest extends AppTest {

    @BeforeClass
    public static void bootReplies() {
        // The start loads the static data, areas and product types, each answered with its version.
        api.reply("/api/user_app/v3/staticData/index", "{\"code\":0,\"versionCode\":0}");
        api.reply("/api/user_app/common/getStoreArea", "{\"code\":0,\"areaVer\":\"1\",\"resList\":[]}");
        api.reply("/api/user_app/common/getProductTypeList", "{\"code\":0,\"typeVer\":\"1\",\"rootList\":[]}");
        // The chat server can't be had: its token is refused, so the app retries it later.
        api.reply("/api/user_app/v3/im/getChatToken", "{\"code\":1}");
        // A user kept from an earlier test is not known here: the start's token login is refused.
        api.reply("/api/user_app/v2/common/loginByToken", "{\"code\":1}");
        // What the main screens' home tabs ask for (a main screen from an earlier test may still ask).
        api.reply("/api/user_app/common/getAppBaseInfo", "{\"code\":0,\"enableStore\":1}");
        api.reply("/api/user_app/v3/product/productPage", "{\"code\":0,\"resList\":[]}");
        api.reply("/api/user_app/washer/checkWashing", "{\"code\":0,\"haveWashing\":0}");
        api.reply("/api/user_app/v3/index/indexInfo", "{\"code\":0,\"isLastPage\":1,\"resList\":[]}");
    }

    /**
     * Screens of earlier tests are never destroyed, so they stay on the one EventBus,
     * LocalBroadcastManager and LocationManager of the JVM and would answer this test's events with
     * requests of their own: they are let go first (no screen of this test is open yet).
     */
    @Before
    public void dropEarlierScreens() throws Exception {
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        Map<?, ?> subscribers = (Map<?, ?>) field.get(EventBus.getDefault());
        for (Object s : new ArrayList<>(subscribers.keySet())) {
            if (s instanceof Activity || s instanceof Fragment) EventBus.getDefault().unregister(s);
        }
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        for (Object r : new ArrayList<>(((Map<?, ?>) receivers.get(broadcasts)).keySet())) {
            broadcasts.unregisterReceiver((BroadcastReceiver) r);
        }
        LocationManager.self().getListener().removeIf(l -> l instanceof Activity || l instanceof Fragment);
        waitFor("the start's token login to end", () -> AppContext.self().CURRENT_LOGIN_USER == null);
    }

    /** Each test starts logged out: the app's own logout, without opening the login screen. */
    @After
    public void loggedOut() {
        // Replies still on their way land in this test, not in the next one.
        untilQuiet();
        AppContext.self().logout("", false);
    }

    /** Logs user 7 in the way the login job ends: AppContext.loginSuccess with the server's reply. */
    protected static void login() {
        LoginV2Response response = new LoginV2Response();
        response.setUserId(7L);
        response.setToken("tok-7");
        response.setNickName("Lee");
        response.setPhoneNum("13812345678");
        AppContext.self().loginSuccess(response);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The next screen the activity started, once it has started one. */
    protected static Intent next(Activity a) {
        waitFor("the next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }
}
