package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.velnetro.risense.AppTest;
import com.velnetro.risense.common.AppContext;

import org.junit.BeforeClass;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Base of the car-wash, IoT, fuel, QR and car screen tests: a logged-in user, shown texts. */
public abstract class WashAppTest extends AppTest {

    @BeforeClass
    public static void bootReplies() {
        // A user kept from an earlier test logs in again by token when the app starts.
        api.reply("/api/user_app/v2/common/loginByToken", "{\"code\":0,\"userId\":7,\"token\":\"tok-7\"}");
        api.reply("/api/user_app/v3/staticData/index", "{\"code\":0,\"versionCode\":0}");
        // A logged-in start loads the client's area and product type lists, each with its version.
        api.reply("/api/user_app/common/getStoreArea", "{\"code\":0,\"areaVer\":\"1\",\"resList\":[]}");
        // The chat server can't be had: its token is refused, so the app retries it a minute later.
        api.reply("/api/user_app/v3/im/getChatToken", "{\"code\":1}");
        // The device pages load the device's coupons, a list.
        api.reply("/api/user_app/v3/iot/getIotCoupon", "{\"code\":0,\"resList\":[]}");
        api.reply("/api/user_app/common/getProductTypeList", "{\"code\":0,\"typeVer\":\"1\",\"rootList\":[]}");
    }

    /** Logs user 7 in the way the login job ends: AppContext.loginSuccess with the server's reply. */
    protected static void login() {
        LoginV2Response response = new LoginV2Response();
        response.setUserId(7L);
        response.setToken("tok-7");
        response.setPhoneNum("13812345678");
        AppContext.self().loginSuccess(response);
    }

    /** The next screen the activity started, once it has started one. */
    protected static Intent next(Activity a) {
        waitFor("the next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }
}
