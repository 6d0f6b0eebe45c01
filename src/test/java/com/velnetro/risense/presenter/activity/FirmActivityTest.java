/*
 * Robolectric tests of FirmActivity that set the server's reply to the store-list path before the
 * screen is built, then read the rows back from its RecyclerView. The first test logs in, waits
 * for the asynchronous reply to fill the list, checks the layout, and clicks a store row to
 * confirm the intent that opens FirmDetailsActivity. The second test answers with a non-zero code
 * and expects the reply's message as a toast.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The followed stores' directory: stores under their pinyin letters, a store opens its pushes; a failed list. */
public class FirmActivityTest extends ShopScreenTest {

    @Test
    public void listsTheStoresUnderTheirLettersAndOpensOne() {
        api.reply("/api/user_app/directories/getStoreList", "{\"code\":0,\"storeInfoList\":["
                + "{\"id\":12,\"storeName\":\"Blue Wash\"},{\"id\":13,\"storeName\":\"Amber Fuel\"}]}");
        logIn();
        FirmActivity activity = Robolectric.buildActivity(FirmActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Four items for two stores: each store row is preceded by its own letter header row. The
        // adapter fills only after the reply arrives, hence the wait.
        waitFor("the stores", () -> list.getAdapter().getItemCount() == 4);
        // As the screen lays it out, beside the letter bar: the rows have room.
        waitFor("the rows on screen", () -> list.getHeight() > 0 && list.getChildCount() == 4);
        assertTrue(activity.findViewById(R.id.side_bar).getHeight() > 0);
        // "B" comes before "A", so the headers follow the order the server sent, not alphabetical
        // order.
        assertEquals(Arrays.asList("B", "Blue Wash", "A", "Amber Fuel"), texts(list));

        // Child 1 is the Blue Wash row, because child 0 is its "B" header.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirmDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Blue Wash", next.getStringExtra("name"));
        // The 12 is the clicked store's id from the reply. A default of -1 makes a missing extra
        // fail the check.
        assertEquals(12L, next.getLongExtra("shopId", -1));
    }

    @Test
    public void aFailedListShowsTheServersMessage() {
        api.reply("/api/user_app/directories/getStoreList", "{\"code\":1,\"msg\":\"请先登录\"}");
        // This test does not log in. It only checks that the code-1 reply's msg reaches the user.
        Robolectric.buildActivity(FirmActivity.class).setup();
        toast("请先登录");
    }
}
