/*
 * Shows MainActivity's mine tab through the show helper, which taps the bottom tab and waits until
 * a fragment tagged "MyFragment" exists. The logged-in test reads the header from the login
 * helper's user and the favourite count from the getMyPageOrderNum reply, then follows two
 * shortcuts. The logged-out test checks the placeholder title and that a shortcut leads to login.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.activity.AccountAppTest;
import com.velnetro.risense.presenter.activity.CollectionActivity;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.MainActivity;
import com.velnetro.risense.presenter.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab: the user's header and counters, and its shortcuts. */
public class MyFragmentTest extends AccountAppTest {

    /** The mine tab of the main screen, as a user opens it. */
    private static MyFragment show(FragmentActivity host) {
        Phone.tap(host.findViewById(R.id.main_bottom_tab_mine));
        // The lookup is polled because the fragment is added by a transaction that may not have
        // run when the tap returns; the return line repeats the lookup once it succeeds.
        waitFor("the mine tab", () -> host.getSupportFragmentManager().findFragmentByTag("MyFragment") != null);
        return (MyFragment) host.getSupportFragmentManager().findFragmentByTag("MyFragment");
    }

    /**
     * Reads the current text of a TextView in the fragment's view by id; the cast fails if the id
     * names another kind of view.
     */
    private static String text(MyFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInShowsTheUserAndTheServersCountsAndOpensShopFavourites() {
        login();
        api.reply("/api/user_app/user/getMyPageOrderNum", "{\"code\":0,\"noPayNum\":2,\"favStoreNum\":3,\"favProNum\":1}");
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment f = show(host);
        assertEquals("Lee", text(f, R.id.name));
        // The rider number is the prefix, two spaces, then the logged-in user's phone number.
        assertEquals("车友号:  13812345678", text(f, R.id.riders_number));
        // Shop favourites come from the reply's favStoreNum 3; the wait covers the reply arriving
        // after the tab is shown.
        waitFor("the counts", () -> "3".equals(text(f, R.id.shop_collection_text)));

        Phone.tap(f.getView().findViewById(R.id.shop_collection_layout));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), next.getComponent().getClassName());
        // CollectionActivity gets index 1 for shop favourites; the -1 default makes a missing
        // extra fail.
        assertEquals(1, next.getIntExtra("index", -1));
        android.view.View setting = f.getView().findViewById(R.id.rc_setting);
        setting.requestRectangleOnScreen(new android.graphics.Rect(0, 0, setting.getWidth(), setting.getHeight()), true); // scrolled down to it
        Phone.tap(setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutAsksForLoginFirst() {
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment f = show(host);
        // "未登录" means not logged in.
        assertEquals("未登录", text(f, R.id.title));
        Phone.tap(f.getView().findViewById(R.id.shop_collection_layout));
        // While logged out, the shortcut starts LoginActivity with a plain start, not one for a
        // result.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
