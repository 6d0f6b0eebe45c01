package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.velnetro.risense.AppTest;
import com.velnetro.risense.common.AppContext;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Base of the cart, order and address job tests: a user logged in as the login job leaves one. */
public abstract class ShopOrderTest extends AppTest {

    protected static final long USER_ID = 7L;

    @BeforeClass
    public static void bootReplies() {
        // The boot asks for the static data, areas and product types; the server answers each
        // with a version.
        api.reply("/api/user_app/v3/staticData/index", "{\"code\":0,\"versionCode\":0}");
        api.reply("/api/user_app/common/getStoreArea", "{\"code\":0,\"areaVer\":\"1\",\"resList\":[]}");
        api.reply("/api/user_app/common/getProductTypeList", "{\"code\":0,\"typeVer\":\"1\",\"rootList\":[]}");
        api.reply("/api/user_app/common/getAppBaseInfo", "{\"code\":0,\"enableStore\":1,\"managePhone\":\"4000000000\"}");
        // A user kept from an earlier test logs in again by token when the app starts.
        api.reply("/api/user_app/v2/common/loginByToken", "{\"code\":0,\"userId\":7,\"token\":\"t-7\"}");
        // The chat server can't be had: its token is refused, so the app retries it a minute later.
        api.reply("/api/user_app/v3/im/getChatToken", "{\"code\":1}");
    }

    /** Logs user 7 in through AppContext.loginSuccess, as the login screen does on its reply. */
    protected static void logIn() {
        AppContext.self().loginSuccess(new LoginV2Response().setUserId(USER_ID).setToken("t-7")
                .setPhoneNum("13812345678").setNickName("user7").setCartNum(3L));
    }

    /** Taps a button of the dialog shown last (e.g. CustomDialog's R.id.positive). */
    protected static void tapDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out at phone size, so that its rows exist as views. */
    protected static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /** Waits for a toast with the text and returns it. */
    protected static String toast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }
}
