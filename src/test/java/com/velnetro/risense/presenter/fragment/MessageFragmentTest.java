/*
 * Opens MainActivity's message tab in two states. A logged-in user sees pushes stored through
 * SocialAppTest's push helper, and tapping one starts the screen it is about. A logged-out user is
 * sent to login, started for a result.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.presenter.activity.CardWasherRecordActivity;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's message tab: the pushes stored for the user, and a tap opening what one is about. */
public class MessageFragmentTest extends SocialAppTest {

    @Test
    public void messageTabListsStoredPushesAndOpensOne() {
        login();
        // The extra JSON marks the push as a USER_WASH_FINISH for order 31, and that routes the
        // tap to CardWasherRecordActivity.
        push("w1", "Wash done", "Your car is clean", "\"type\":\"USER_WASH_FINISH\",\"orderId\":\"31\"");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.main_bottom_tab_msg).performClick();
        waitFor("the message list", () -> texts(a.getWindow().getDecorView()).contains("Wash done"));

        // The message fragment is found under the tag "ShoppingMallFragment", the tag it is added
        // with; any other tag returns null here.
        MessageFragment f = (MessageFragment) a.getSupportFragmentManager().findFragmentByTag("ShoppingMallFragment");
        // The fragment's root view is the list itself.
        RecyclerView list = (RecyclerView) f.getView();
        // The first row holds the only stored push.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CardWasherRecordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedOutMessageTabAsksForLogin() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.main_bottom_tab_msg).performClick();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(111, next.requestCode);
    }
}
