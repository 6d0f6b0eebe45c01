package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnetro.risense.AppTest;
import com.velnetro.risense.common.AppContext;
import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Base of the cards, coupons, points and promotions screen tests: a logged-in user, shown texts. */
public abstract class CardsAppTest extends AppTest {

    @BeforeClass
    public static void bootReplies() {
        api.reply("/api/user_app/v3/staticData/index", "{\"code\":0,\"versionCode\":0}");
        // The boot loads areas and product types; the server answers each with its version.
        api.reply("/api/user_app/common/getStoreArea", "{\"code\":0,\"areaVer\":\"1\",\"resList\":[]}");
        api.reply("/api/user_app/common/getProductTypeList", "{\"code\":0,\"typeVer\":\"1\",\"rootList\":[]}");
        // A user kept from an earlier test logs in again by token; the chat server can't be had.
        api.reply("/api/user_app/v2/common/loginByToken", "{\"code\":0,\"userId\":7,\"token\":\"tok-7\",\"phoneNum\":\"13812345678\"}");
        api.reply("/api/user_app/v3/im/getChatToken", "{\"code\":1}");
        api.reply("/api/user_app/common/getAppBaseInfo", "{\"code\":0,\"enableStore\":1}");
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the screen as the program does (created, started, resumed); it is closed after the test. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Closes the test's screens, so none of them hears a later test's events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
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

    /** Every view under root with the id, in layout order (a pager holds one list per tab). */
    protected static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** Waits for a toast with the text. */
    protected static void toast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the item with the text in the popup menu shown last. */
    protected static void tapPopupItem(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no popup item " + text);
    }

    /** The texts of a list's rows, once laid out at a phone's size (the pager leaves it unmeasured). */
    protected static List<String> rows(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        return texts(list);
    }
}
