/*
 * Checks the system message screen, filled from a pushed notice stored for the logged-in user. The
 * popup opened from the top-right icon offers an item that clears every system message, both from
 * the list and from MessageDao2's store. When AppContext is not marked as loaded, back opens
 * MainActivity before the screen finishes.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velnetro.risense.R;
import com.velnetro.risense.SocialAppTest;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.push.MessageDao2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System messages: the menu clears the user's messages; leaving opens the main screen when it isn't loaded. */
public class SystemMessageActivityTest extends SocialAppTest {

    @Test
    public void theMenuClearsAllSystemMessages() {
        login();
        // A COMM_SYS_TEXT_NOTICE push is stored as a system message, so the screen lists it as
        // soon as it opens.
        push("m5", "Holiday", "Closed on Monday", "\"type\":\"COMM_SYS_TEXT_NOTICE\"");
        SystemMessageActivity a = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        View list = a.findViewById(R.id.recycler);
        assertTrue(listed(list).contains("Holiday"));

        a.findViewById(R.id.iv_scan).performClick();
        // The menu is a popup window, found as the application's latest popup rather than through
        // the activity's views.
        ListView menu = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Row 0 is built straight from the adapter so the test can click the clear item without
        // laying out the popup.
        View clear = menu.getAdapter().getView(0, null, menu);
        assertTrue(texts(clear).contains("清除所有消息"));
        clear.performClick();
        assertFalse(listed(list).contains("Holiday"));
        // Page 0 of size 20 is empty, so the messages were deleted from storage and not only
        // hidden in the list.
        assertEquals(0, MessageDao2.getSystemMessagePage(0, 20).size());
    }

    @Test
    public void backOpensTheMainScreenWhenItIsNotLoaded() {
        // With the loaded mark false, back sends the user to MainActivity instead of simply
        // closing.
        AppContext.self().setLoadedMark(false);
        SystemMessageActivity a = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        a.findViewById(R.id.iv_back).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
