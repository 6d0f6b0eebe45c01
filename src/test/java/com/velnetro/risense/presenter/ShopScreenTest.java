package com.velnetro.risense.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.velnetro.risense.AppTest;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the store, search, mall and product screen tests: the start-up replies the run's data
 * folder gives (static data, areas, product types, base info), a user logged in as the login job
 * leaves one, and what the screen shows.
 */
public abstract class ShopScreenTest extends AppTest {

    @BeforeClass
    public static void startUpReplies() throws Exception {
        Path data = Paths.get("stubs/standin/http/data");
        for (String path : new String[]{"/api/user_app/v3/staticData/index", "/api/user_app/common/getStoreArea",
                "/api/user_app/common/getProductTypeList", "/api/user_app/common/getAppBaseInfo"}) {
            api.reply(path, new String(Files.readAllBytes(data.resolve(path.substring(1) + ".json")), "UTF-8"));
        }
        // A user kept from an earlier test logs in again by token when the app starts.
        // No chat server here: the token request fails and the app retries it a minute later.
        api.reply("/api/user_app/v3/im/getChatToken", "{\"code\":1,\"msg\":\"no chat server\"}");
        api.reply("/api/user_app/v2/common/loginByToken", "{\"code\":0,\"userId\":7,\"token\":\"t-7\"}");
    }

    /** Each test starts logged out: AppContext is one object for the whole run. */
    @Before
    public void loggedOut() {
        waitFor("the start's token login to end", () -> AppContext.self().CURRENT_LOGIN_USER == null);
    }

    @After
    public void logOut() {
        AppContext.self().logout("", false);
    }

    /** Logs user 7 in through AppContext.loginSuccess, as the login screen does on its reply. */
    protected static void logIn() {
        AppContext.self().loginSuccess(new LoginV2Response().setUserId(7L).setToken("t-7")
                .setPhoneNum("13812345678").setNickName("user7").setCartNum(0L).setFavProNum(0L)
                .setFavStoreNum(0L).setNoPayNum(0L).setPayedNum(0L).setShippedNum(0L).setFinishedNum(0L).setServiceNum(0L));
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The first TextView under the view showing the text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Lays the list out on a long area, so that all its rows exist as views. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** Waits for a toast with the text. */
    protected static void toast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
