/*
 * Checks what the Application's start-up in the main process leaves behind: the server URL each
 * client is pointed at, the static data and client data requests and their stored results, and the
 * foreground tracker. Canned replies are registered in @BeforeClass, ahead of every test's
 * start-up. Each test first waits for the start's token login to be refused, then reads the state
 * the start-up produced, so the tests depend on those replies being in place before the app runs.
 */
package com.velnetro.risense.common.base;

import android.app.Activity;

import com.cytaza.library_chat_ui.chat_client.ChatClient;
import com.elvavik.core.network.RetrofitClient;
import com.velnetro.risense.AppTest;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.mvvm.store.api.StoreApi;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.frame.util.PreferenceStore;
import standin.http.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The Application's start-up in the main process: what ApplicationEx.onCreate sets up. */
public class ApplicationExTest extends AppTest {

    @BeforeClass
    public static void startReplies() {
        api.reply("/api/user_app/v3/staticData/index", "{\"code\":0,\"versionCode\":3,\"showBalance\":1}");
        api.reply("/api/user_app/v2/common/loginByToken", "{\"code\":1}"); // a user kept from an earlier test is refused
        // The single area (id 370200, parent 370000) is the one the first test reads back as
        // getAreas().get(0).
        api.reply("/api/user_app/common/getStoreArea",
                "{\"code\":0,\"areaVer\":\"2\",\"resList\":[{\"id\":370200,\"name\":\"青岛市\",\"pid\":370000}]}");
        api.reply("/api/user_app/common/getProductTypeList", "{\"code\":0,\"typeVer\":\"1\",\"rootList\":[]}");
        // enableStore 0 is what turns getisenableStore() false, and managePhone is the value later
        // expected in AppContext.ptphone.
        api.reply("/api/user_app/common/getAppBaseInfo", "{\"code\":0,\"enableStore\":0,\"managePhone\":\"4000000000\"}");
    }

    @Before
    public void loggedOutByTheStart() {
        // Without this wait a test could read state while the start's token login is still
        // running; it ends with CURRENT_LOGIN_USER null because loginByToken answers code 1.
        waitFor("the start's token login to end", () -> AppContext.self().CURRENT_LOGIN_USER == null);
    }

    @Test
    public void theStartUpPointsEveryClientAtTheServerSettingAndLoadsTheClientData() {
        ApplicationEx app = (ApplicationEx) RuntimeEnvironment.getApplication();
        assertSame(app, ApplicationEx.getApplicationEx());
        assertSame(app, AppContext.self().getApplication());
        assertTrue(AppContext.self().getWebServiceInfo().getServerUrl().startsWith(api.url()));
        assertSame(app, ChatClient.getInstance().getAppContext());
        assertNotNull(RetrofitClient.getService(StoreApi.class));
        assertNotNull(ApplicationEx.mPushAgent);

        // The start-up's request carries versionCode 0 because nothing is stored yet; the reply's
        // versionCode 3 is then kept in preferences under "versioncode".
        ApiStandIn.Request staticData = sent("/api/user_app/v3/staticData/index");
        assertEquals("ANDROID_USER", staticData.header("appType"));
        assertTrue(staticData.body, staticData.body.contains("\"versionCode\":0"));
        waitFor("the static data kept", () -> PreferenceStore.getIntSetting("versioncode", 0) == 3);
        assertEquals(3, AppContext.self().getStaticDataBean().getVersionCode().intValue());
        // These checks poll because the base info and client data requests finish asynchronously
        // after start-up.
        waitFor("the base info", () -> !ClientTempManager.self().getisenableStore());
        waitFor("the client data", () -> ClientTempManager.self().loaded());
        assertEquals("青岛市", ClientTempManager.self().getAreas().get(0).getName());
        assertEquals("4000000000", AppContext.self().ptphone);
    }

    @Test
    public void staticDataOfTheVersionKeptIsTakenFromTheCacheAndNotReplaced() {
        // Once start-up has stored version 3, a second request must send versionCode 3, and a new
        // bean object must appear that still reports version 3.
        waitFor("the static data kept", () -> PreferenceStore.getIntSetting("versioncode", 0) == 3);
        Object first = AppContext.self().getStaticDataBean();
        int before = api.requests("/api/user_app/v3/staticData/index").size();
        AppContext.self().requestIndexStaticData();
        waitFor("the second request", () -> api.requests("/api/user_app/v3/staticData/index").size() > before);
        assertTrue(api.last("/api/user_app/v3/staticData/index").body.contains("\"versionCode\":3"));
        waitFor("the cached copy", () -> AppContext.self().getStaticDataBean() != first);
        assertEquals(3, AppContext.self().getStaticDataBean().getVersionCode().intValue());
    }

    @Test
    public void theForegroundTrackerFollowsTheActivitiesStartedAndStopped() {
        // A plain Activity is enough: the flag turns true when it starts and false once that only
        // started activity stops.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(PreferenceStore.isAppRisenActive());
        screen.stop();
        assertFalse(PreferenceStore.isAppRisenActive());
    }
}
