/*
 * Checks the merchant article inbox, which reads rows from the local database rather than from the
 * server; stored inserts one article message for owner 7 and store 12 with two unread. The screen
 * shows it as one row, and clicking the row sets its stored unread count to 0 and starts the
 * store's article screen with the store's id and name. The first entry of the top-right menu
 * deletes the owner's messages and empties the list.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopScreenTest;
import com.velnetro.risense.repertory.bean.EnumMessageShowType;
import com.velnetro.risense.repertory.db.MessageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Merchant article messages kept on the phone: a store's row is read and opens its articles; the menu clears them. */
public class BusinessActivityTest extends ShopScreenTest {

    private static void stored() {
        MessageItem item = new MessageItem();
        item.setMessageShowType(EnumMessageShowType.MESSAGE_ARTICLE);
        item.setOwnerId(7);
        item.setStoreId(12);
        item.setTitle("Blue Wash");
        item.setDescribe("Spring offer");
        // The unread count 2 is what the row shows as the text "2".
        item.setUnReadNum(2);
        item.setPublishTime(System.currentTimeMillis());
        DatabaseManage.insert(item);
    }

    @Test
    public void listsTheStoredArticleMessagesAndOpensAStore() {
        logIn();
        stored();

        BusinessActivity activity = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(laidOut(list)).containsAll(java.util.Arrays.asList("Blue Wash", "Spring offer", "2")));

        list.getChildAt(0).performClick();
        // The click changes the stored message itself, not just the row on screen.
        assertEquals(0, DatabaseManage.getBean(MessageItem.class, "storeId = 12").getUnReadNum());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessMessageActivity.class.getName(), next.getComponent().getClassName());
        // The store id goes out as a long under "storeid"; the -1 default makes a missing extra
        // fail the check.
        assertEquals(12L, next.getLongExtra("storeid", -1));
        assertEquals("Blue Wash", next.getStringExtra("storeName"));
    }

    @Test
    public void theMenuClearsTheArticleMessages() {
        logIn();
        stored();
        BusinessActivity activity = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());

        activity.findViewById(R.id.iv_scan).performClick();
        // The menu opens in a popup window, reached through the application's latest popup.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // The first entry is built from the menu's adapter and must be the clear-all item.
        View clearAll = menu.getAdapter().getView(0, null, menu);
        assertEquals("清除所有消息", texts(clearAll).get(0));
        clearAll.performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        // The clear empties both the list and the database rows of owner 7.
        assertEquals(0, DatabaseManage.getCount(MessageItem.class, "ownerId = 7"));
    }
}
