/*
 * Runs the app's start path under Robolectric: the launcher's guide pages and agreement, the
 * permission screen, the main tabs, the loading ad and the deep-link relay. It also covers the
 * float for a running wash, the update dialog and a typed login. Replies for the endpoints the
 * start touches are scripted once for the class, and each test overrides only what it needs. Tests
 * move from one screen to the next by taking the intent the previous screen started and building
 * that activity from it. Each test must begin with no user set, and ends with a logout and the
 * wash check reset.
 */
package com.velnetro.risense.presenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.AppTest;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.weight.FloatView;
import com.velnetro.risense.common.zxing.QrCodeActivity;
import com.velnetro.risense.common.weight.dialog.UpdateDownloadDialog;
import com.velnetro.risense.presenter.fragment.HomeFragment;
import com.velnetro.risense.presenter.fragment.MyFragment;
import com.velnetro.risense.presenter.fragment.ShoppingMallFragment;
import com.velnetro.risense.repertory.db.HomePageAd;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import app.frame.util.PreferenceStore;
import host.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher, its loading ad, the deep-link relay and the main screens' tabs. */
public class StartTest extends AppTest {

    /**
     * Scripted once for the whole class. Two tests override the wash-check reply, and loggedOut
     * puts it back; the other replies stay as set here.
     */
    @BeforeClass
    public static void startReplies() {
        api.reply("/api/user_app/v3/staticData/index", "{\"code\":0,\"versionCode\":1}");
        api.reply("/api/user_app/v2/common/loginByToken", "{\"code\":1}"); // a user kept from an earlier test is refused
        api.reply("/api/user_app/common/getStoreArea", "{\"code\":0,\"areaVer\":\"1\",\"resList\":[]}");
        api.reply("/api/user_app/common/getProductTypeList", "{\"code\":0,\"typeVer\":\"1\",\"rootList\":[]}");
        api.reply("/api/user_app/common/getAppBaseInfo", "{\"code\":0,\"enableStore\":1}");
        api.reply("/api/user_app/v3/product/productPage", "{\"code\":0,\"resList\":[]}");
        api.reply("/api/user_app/washer/checkWashing", "{\"code\":0,\"haveWashing\":0}");
        api.reply("/api/user_app/v3/index/indexInfo", "{\"code\":0,\"isLastPage\":1,\"resList\":[]}");
    }

    /**
     * Waits until no user is set, so each test begins logged out even while a refused token login
     * from an earlier start is still finishing.
     */
    @Before
    public void loggedOutByTheStart() {
        waitFor("the start's token login to end", () -> AppContext.self().CURRENT_LOGIN_USER == null);
    }

    /**
     * Puts back the no-wash reply, because two tests script a running wash and that reply would
     * otherwise carry into later tests.
     */
    @After
    public void loggedOut() {
        AppContext.self().logout("", false);
        api.reply("/api/user_app/washer/checkWashing", "{\"code\":0,\"haveWashing\":0}");
    }

    /**
     * Sets the user without going through a login screen, by handing loginSuccess a parsed login
     * reply. The chat-token and order-count replies are scripted first.
     */
    private static void login() {
        api.reply("/api/user_app/v3/im/getChatToken", "{\"code\":1}"); // no chat server here
        api.reply("/api/user_app/user/getMyPageOrderNum", "{\"code\":0,\"noPayNum\":1,\"shippedNum\":0,\"finishedNum\":2,\"point\":10}");
        AppContext.self().loginSuccess(new Gson().fromJson("{\"userId\":7,\"token\":\"tok-7\",\"nickName\":\"Lee\","
                + "\"noPayNum\":0,\"payedNum\":0,\"shippedNum\":0,\"finishedNum\":0,\"serviceNum\":0,\"cartNum\":0}",
                LoginV2Response.class)); // as the login reply gives it
    }

    /** The next screen the activity started, once it has started one (the splash moves on after a post). */
    private static Intent next(Activity a) {
        // peekNextStartedActivity leaves the intent queued, and getNextStartedActivity then takes
        // it. A second call therefore yields the screen started before it, newest first.
        waitFor("the next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails early if the intent targets a different screen from the one the test is about to
        // build.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aFirstStartShowsTheGuidePagesAndTheAgreementThenThePermissionScreenAndTheMainTabs() {
        Context app = RuntimeEnvironment.getApplication();
        // Starts from the launcher intent the package declares, as a first launch would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = open(WelcomeActivity.class, launch);
        assertNotNull(sent("/api/user_app/common/getLoadingAd"));

        ViewPager pager = welcome.findViewById(R.id.welcome_view_pager);
        // There are three guide pages. The jump to the last one skips the animation, and the
        // looper is drained so the pager lays out its pages.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false); // swiped to the last page
        shadowOf(Looper.getMainLooper()).idle();
        View start = null; // the last page's button, the only one that goes on
        // The pager keeps neighbouring pages as children too, so the button is found by its click
        // listener rather than by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.item_button);
            if (button.hasOnClickListeners()) start = button;
        }
        host.Phone.tap(start);
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_yes).performClick();
        // Accepting the agreement stores 503020 under this key, and answeredBefore writes the same
        // value to skip the guide.
        assertEquals(503020, PreferenceStore.getIntSetting("LAST_INSTALLED_VERSION_CODE", 0));

        ApplyPermissionActivity permission = open(ApplyPermissionActivity.class, next(welcome));
        assertTrue(welcome.isFinishing());
        // Declining still records the question as answered, and the screen moves on to the main
        // screen.
        host.Phone.tap(permission.findViewById(R.id.tv_disagree));
        assertTrue(PreferenceStore.getBooleanSetting("APPLY_PERMISSION"));

        MainActivity main = open(MainActivity.class, next(permission));
        sent("/api/user_app/v3/index/indexInfo");
        // All four bottom tabs must be on screen. The home fragment, found by a tag equal to its
        // class's simple name, must be the visible page.
        for (int id : new int[]{R.id.main_bottom_tab_index, R.id.main_bottom_tab_shop, R.id.main_bottom_tab_msg, R.id.main_bottom_tab_mine}) {
            assertTrue(main.findViewById(id).isShown());
        }
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        assertTrue(home != null && home.isVisible());
    }

    /** The guide pages, their agreement and the permission screen were answered at an earlier start. */
    private static void answeredBefore() {
        PreferenceStore.setIntSetting("LAST_INSTALLED_VERSION_CODE", 503020);
        PreferenceStore.setBooleanSetting("APPLY_PERMISSION", true);
    }

    @Test
    public void aLoadingAdFromTheServerIsKeptForTheNextStart() {
        api.reply("/api/user_app/common/getLoadingAd",
                "{\"code\":0,\"adList\":[{\"pictureUrl\":\"" + api.url() + "/ad/a1.png\",\"url\":\"https://example.com/a1\",\"forceShow\":1}]}");
        open(WelcomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // Polls the database, because the ad is stored only after its reply arrives. Exactly one
        // row must hold the scripted link.
        waitFor("the ad kept", () -> {
            List<HomePageAd> ads = DatabaseManage.getList(HomePageAd.class, " 1=1");
            return ads != null && ads.size() == 1 && "https://example.com/a1".equals(ads.get(0).getUrl());
        });
    }

    @Test
    public void aDeepLinkIsRelayedThroughTheSplashAndOpensItsPageAfterTheMainScreen() {
        answeredBefore();
        String jump = "{\"linkType\":\"CARD\",\"subType\":\"H5\",\"link\":\"https://example.com/p\",\"linkTitle\":\"Offer\"}";
        // The jump data is JSON, encoded as Base64 without line wraps and placed after the
        // scheme's question mark.
        Uri link = Uri.parse("risense://jump?" + Base64.encodeToString(jump.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        // The scheme screen only relays: it finishes and forwards the same URI to the splash, as
        // the next lines check.
        Activity scheme = Robolectric.buildActivity(SchemeActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent relayed = next(scheme);
        assertTrue(scheme.isFinishing());
        assertEquals(link, relayed.getData());

        WelcomeActivity welcome = open(WelcomeActivity.class, relayed);
        Intent page = next(welcome); // the newest first: the link's page, started after the main screen
        assertEquals(InnerBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/p", page.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
    }

    @Test
    public void aDeepLinkWithoutItsDataOpensOnlyTheMainScreen() {
        answeredBefore();
        // The same scheme with nothing after it carries no jump data, so only the main screen
        // should follow.
        WelcomeActivity welcome = open(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("risense://jump"))
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
        // Nothing else was started besides the main screen.
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void theShopTabSwitchesThePageAndTheMessageTabAsksALoggedOutUserToLogIn() {
        // No user is set here, so the message tab must lead to the login screen instead of its
        // page.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        sent("/api/user_app/v3/index/indexInfo");
        host.Phone.tap(main.findViewById(R.id.main_bottom_tab_shop));
        // Polls because the tab switch may land later. The loop returns on the first
        // ShoppingMallFragment it finds.
        waitFor("the shop page", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShoppingMallFragment) return f.isVisible();
            }
            return false;
        });

        host.Phone.tap(main.findViewById(R.id.main_bottom_tab_msg));
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(111, login.requestCode);
    }

    @Test
    public void theMainScreenGuidesOnceScansAndAsksForASecondBackPress() {
        // The controller is kept so the screen can be destroyed before the back-press window is
        // left to lapse.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // The three guide steps are tapped in order. After the last one, the container is gone and
        // the preference marks the guide as shown.
        for (int step : new int[]{R.id.main_guide_step_a, R.id.main_guide_step_b, R.id.main_guide_step_c}) {
            shadowOf(Looper.getMainLooper()).idle(); // the step just shown is laid out
            host.Phone.tap(main.findViewById(step));
        }
        assertEquals(View.GONE, main.findViewById(R.id.main_guide_container).getVisibility());
        assertTrue(PreferenceStore.getBooleanSetting("isMainGuideShown"));

        host.Phone.tap(main.findViewById(R.id.main_bottom_tab_mine));
        waitFor("the mine page", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragment) return f.isVisible();
            }
            return false;
        });
        host.Phone.tap(main.findViewById(R.id.main_bottom_tab_scan_lav));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(700, scan.requestCode);

        // A single back press shows the warning toast and leaves the screen running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The screen is destroyed first, and idling past the window lets anything it posted run
        // before the next test.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // the second press's window (2 s) closes
    }

    @Test
    public void theMainScreenShowsAWashInProgressForALoggedInUser() {
        login();
        // Reports order 55 as running with status 2. The screen keeps the wash in a preference and
        // adds a FloatView as the content's last child.
        api.reply("/api/user_app/washer/checkWashing", "{\"code\":0,\"haveWashing\":1,\"orderId\":55,\"carWasherId\":3,\"status\":2}");
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("the wash kept", () -> PreferenceStore.getStringSetting("Washing_Car_State").contains("55"));
        ViewGroup content = main.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof FloatView);
    }

    /** The float stays while the wash runs, and opens it. */
    @Test
    public void aRunningWashsFloatShowsAfterTheLoginAndAfterAnotherScreenAndOpensTheWash() {
        // Scripted before the screen is built while no user is set, so the float can appear only
        // once the login below has happened.
        api.reply("/api/user_app/washer/checkWashing", "{\"code\":0,\"haveWashing\":1,\"orderId\":55,\"carWasherId\":3,\"status\":3}");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        host.Phone.tap(main.findViewById(R.id.main_bottom_tab_msg)); // asks for the login screen
        // The main screen is paused and stopped, as it would be while the login screen covers it.
        screen.pause().stop();
        login(); // the check answers while the login screen is shown
        waitFor("the wash kept", () -> PreferenceStore.getStringSetting("Washing_Car_State").contains("55"));
        screen.restart().resume();
        // On return, the float must exist and have room on screen.
        waitFor("the float after the login", () -> main.findViewById(R.id.wave) != null && host.Phone.hasRoom(main.findViewById(R.id.wave)));

        for (View over : host.Phone.windows(main.findViewById(R.id.wave))) { // "定位失败" over the screen: 取消
            if (over != main.getWindow().getDecorView()) host.Phone.tap(over.findViewById(R.id.negative));
        }
        host.Phone.tap(main.findViewById(R.id.main_bottom_tab_scan_lav)); // the scanner, then back
        // A stop and restart, as when coming back from the scanner; the float must survive it.
        screen.pause().stop().restart().resume();
        host.Phone.drag(main.findViewById(R.id.wave), -120); // dragged up, it stays whole on the screen
        host.Phone.tap(main.findViewById(R.id.wave));
        // Tapping the float opens the wash guide with the running order's id.
        Intent wash = shadowOf(main).getNextStartedActivity();
        assertEquals(CarWasherGuideActivity.class.getName(), wash.getComponent().getClassName());
        assertEquals(55L, wash.getLongExtra("order_id", 0));
        screen.pause().stop().destroy();
    }

    @Test
    public void theMainScreenOffersANewVersion() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // EVERY_APP_OPEN, with a download URL on the scripted server, asks for the update offer on
        // this open.
        api.reply("/api/user_app/v3/common/checkUpdate",
                "{\"code\":0,\"enumUpdate\":\"EVERY_APP_OPEN\",\"url\":\"" + api.url() + "/app.apk\",\"about\":\"新版本\"}");
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The update check must name the Android user client in its body.
        assertTrue(sent("/api/user_app/v3/common/checkUpdate").body.contains("ANDROID_USER"));
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDownloadDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLoginTypedFromTheMeTabReturnsToTheMeTabWithTheUsersName() throws Exception {
        api.reply("/api/user_app/v3/im/getChatToken", "{\"code\":1}"); // no chat server here
        api.reply("/api/user_app/user/getMyPageOrderNum", "{\"code\":0,\"noPayNum\":0,\"shippedNum\":0,\"finishedNum\":0,\"point\":0}");
        api.reply("/api/user_app/v2/common/login", "{\"code\":0,\"userId\":7,\"token\":\"tk7\",\"nickName\":\"Li\",\"noPayNum\":0,"
                + "\"payedNum\":0,\"shippedNum\":0,\"finishedNum\":0,\"serviceNum\":0,\"cartNum\":0}");
        System.setProperty("start.wait", "500"); // the host's wait after each step
        // Each comma-separated step names a view id. The two steps written as type:id=text fill
        // the account and password fields.
        Start phone = new Start();
        try {
            Activity shown = phone.play(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class),
                    "main_bottom_tab_mine,title_container,type:login_account_et=13812345678,type:login_pwd_et=pw1,agreement_cb,login_login_button");
            // The typed phone and password must reach the login request.
            String body = sent("/api/user_app/v2/common/login").body;
            assertTrue(body, body.contains("\"phone\":\"13812345678\"") && body.contains("\"password\":\"pw1\""));
            assertTrue(shown instanceof MainActivity);
            // Back on the main screen, the Me tab shows the nickname from the login reply.
            assertEquals("Li", ((TextView) shown.findViewById(R.id.name)).getText().toString());
        } finally {
            System.clearProperty("start.wait");
            untilQuiet(); // the Me tab's reloads land in this test; its screens close before the next one
            phone.close();
        }
    }

    @Test
    public void theSecondMainScreenShowsItsFourTabs() {
        login(); // its "me" tab shows the user
        Main2Activity main2 = Robolectric.buildActivity(Main2Activity.class).setup().get();
        CommonTabLayout tabs = main2.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getChildCount());
        assertEquals("对话", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(4, main2.getSupportFragmentManager().getFragments().size());
        assertFalse(texts(main2.getWindow().getDecorView()).contains("刷新")); // the home tab loaded
    }
}
