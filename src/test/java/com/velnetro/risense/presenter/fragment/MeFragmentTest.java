/*
 * Drives MeFragment inside a Robolectric-built Main2Activity, using the api reply registry and the
 * login and waitFor helpers from AccountAppTest. The login response fills the header and favourite
 * counters. The getMyPageOrderNum reply fills the order badges and mall points once the page asks
 * for them. Each test finds the fragment among the activity's fragments, reads its views and
 * checks which screen a tap starts.
 */
package com.velnetro.risense.presenter.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import app.frame.AppBootstrap;
import com.velnetro.risense.presenter.activity.AccountAppTest;
import com.velnetro.risense.presenter.activity.CollectionActivity;
import com.velnetro.risense.presenter.activity.Main2Activity;
import com.velnetro.risense.presenter.activity.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The second "mine" page, in the second main screen: the user's header and its shortcuts. */
public class MeFragmentTest extends AccountAppTest {

    /**
     * Runs once before any test, so the page's count request always has an answer; the second test
     * registers its own reply for the same path and expects its values.
     */
    @BeforeClass
    public static void counterReplies() {
        api.reply("/api/user_app/user/getMyPageOrderNum", "{\"code\":0,\"noPayNum\":0,\"shippedNum\":0,\"finishedNum\":0,\"point\":10}");
    }

    @Test
    public void showsTheUserAndOpensSettingsAndShopFavourites() {
        // The login reply carries the user's counters, as the server gives them.
        AppContext.self().loginSuccess(AppBootstrap.getGson().fromJson("{\"code\":0,\"userId\":7,\"token\":\"tok-7\","
                + "\"nickName\":\"Lee\",\"favProNum\":1,\"favStoreNum\":2,\"noPayNum\":0,\"payedNum\":0,\"shippedNum\":0,"
                + "\"finishedNum\":0,\"serviceNum\":0,\"cartNum\":0}", LoginV2Response.class));
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // If several MeFragment instances are present, the last one wins; if none is, me stays
        // null and the first view lookup throws a NullPointerException.
        MeFragment me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) me = (MeFragment) f;
        }
        assertEquals("Lee", ((TextView) me.getView().findViewById(R.id.name)).getText().toString());
        // The shop favourites counter shows favStoreNum (2), not favProNum (1).
        assertEquals("2", ((TextView) me.getView().findViewById(R.id.shop_collection_text)).getText().toString());
        me.getView().findViewById(R.id.iv_setting).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // collection screen's intent.
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        me.getView().findViewById(R.id.shop_collection_layout).performClick();
        assertEquals(CollectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWhoseLoginCarriedNoCountsSeesNoBadgesUntilTheCountsReply() {
        api.reply("/api/user_app/user/getMyPageOrderNum", "{\"code\":0,\"noPayNum\":3,\"shippedNum\":0,\"finishedNum\":0,\"point\":25}");
        login(); // as the password login's reply gives it: no order counts
        // The page asks for the counts on its own resume and again on the main screen's; the second
        // ask, within the hour, redraws the counters from the login at once.
        ActivityController<Main2Activity> main = Robolectric.buildActivity(Main2Activity.class).setup();
        main.pause().resume();
        MeFragment me = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) me = (MeFragment) f;
        }
        View page = me.getView();
        // The label is the fixed prefix, two spaces, then the reply's point value 25; once it
        // shows, the counts reply has been applied.
        waitFor("the counts", () -> "商城积分:  25".equals(((TextView) page.findViewById(R.id.mall_points_number)).getText().toString()));
        // Only the first badge shows, since the reply's only non-zero order count is noPayNum 3.
        assertEquals(View.VISIBLE, page.findViewById(R.id.me_fragment_num1).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.me_fragment_num2).getVisibility());
    }
}
