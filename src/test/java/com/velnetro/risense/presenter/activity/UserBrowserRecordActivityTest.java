/*
 * Seeds browsing records for user 7 straight into the local database, then opens a history screen
 * and checks its rows, clearing and cart adding. Rows come from the database, not the server, so
 * each count is the records plus one header per date. Records all stamped now share a single
 * header. Clearing goes through a confirm dialog and is checked both in the list and in the
 * database count for user 7.
 */
package com.velnetro.risense.presenter.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.repertory.db.BrowserRecord;

import host.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Browsing history (and its older copy): stored records grouped under their date, and clearing them all. */
public class UserBrowserRecordActivityTest extends AccountAppTest {

    /**
     * Stores one record for user 7, the id login() uses. It is stamped with the current time so it
     * falls under today's header; price and type are fixed.
     */
    private static void viewed(long productId, String name) {
        BrowserRecord r = new BrowserRecord();
        r.setUserid(7L);
        r.setProductId(productId);
        r.setName(name);
        r.setPrice(9.9);
        r.setType(1);
        r.setTime(System.currentTimeMillis());
        DatabaseManage.insert(r);
    }

    @Test
    public void listsTodaysRecordsUnderOneHeaderAndClearsThemAfterConfirming() {
        login();
        viewed(3, "蜡");
        viewed(4, "刷");
        UserBrowserRecordActivity a = Robolectric.buildActivity(UserBrowserRecordActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Two records from today make three items: one date header followed by the two records.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty_view).getVisibility());

        a.findViewById(R.id.tv_record_clear).performClick();
        // Nothing is cleared until the dialog's positive button is clicked. The list then drops to
        // zero items and the empty view appears.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_empty_view).getVisibility());
        assertEquals(0, DatabaseManage.getCount(BrowserRecord.class, "userid = 7"));
    }

    @Test
    public void theCartIconAddsTheRecordsProductToTheCart() {
        login();
        // Starting from zero lets the wait below see the count step from 0 to 1 after the
        // add-to-cart reply.
        AppContext.self().CURRENT_LOGIN_USER.setCartNum(0L); // as the login reply gives it
        viewed(3, "蜡");
        UserBrowserRecordActivity a = Robolectric.buildActivity(UserBrowserRecordActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Child 0 is the date header, so child 1 is the row of the only record.
        list.getChildAt(1).findViewById(R.id.iv_add_shop_car).performClick();
        String body = sent("/api/user_app/shopCart/addToShopCart").body;
        assertTrue(body, body.contains("\"productId\":3"));
        waitFor("the cart count", () -> AppContext.self().CURRENT_LOGIN_USER.getCartNum() == 1L);
    }

    @Test
    public void theOlderHistoryListsTheRecordsAndClearsThemAfterConfirming() {
        login();
        viewed(3, "蜡");
        BrowserecordActivity a = Robolectric.buildActivity(BrowserecordActivity.class).setup().get();
        android.widget.ListView list = a.findViewById(R.id.list);
        // The older screen shows one header and one record, so its ListView has two rows.
        assertEquals(2, list.getAdapter().getCount());
        a.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertEquals(0, list.getAdapter().getCount());
        // With nothing left to clear, the right-hand clear button hides itself.
        assertEquals(View.GONE, a.findViewById(R.id.tv_right).getVisibility());
        assertEquals(0, DatabaseManage.getCount(BrowserRecord.class, "userid = 7"));
    }

    /** In edit mode the first record is checked and scrolled away, its row showing an unchecked record: the delete still removes it. */
    @Test
    public void aCheckedRecordStaysCheckedWhenItsRowShowsAnotherRecord() {
        login();
        // Twenty records fill more than the first page and more than one screen, so scrolling
        // reuses row views and loads further pages.
        for (long id = 1; id <= 20; id++) viewed(id, "商品" + id);
        UserBrowserRecordActivity a = Robolectric.buildActivity(UserBrowserRecordActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        a.findViewById(R.id.tv_record_edit).performClick();
        // Rows exist only after layout, and the edit click requests a new one. Reading a child
        // before that layout runs could find a stale or missing row.
        waitFor("the list laid out", () -> !list.isLayoutRequested());
        // Child 1 is the first record under the header. Its name is kept so the record can be
        // looked for in the database afterwards.
        CheckBox box = list.getChildAt(1).findViewById(R.id.cb_record);
        String first = ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString();
        Phone.tap(box);
        for (int i = 0; i < 10; i++) { // scrolled down a screen at a time, the pages after the first loading
            list.scrollBy(0, list.getHeight());
            waitFor("the list laid out", () -> !list.isLayoutRequested());
        }
        // After ten screens the checkbox's row shows a different record, which proves the row view
        // was reused.
        assertFalse(first.equals(((TextView) ((View) box.getParent()).findViewById(R.id.tv_name)).getText().toString()));

        a.findViewById(R.id.bt_delete_record).performClick();
        // Twenty seeded minus the one checked record leaves 19, and none of those carries the
        // first record's name.
        assertEquals(19, DatabaseManage.getCount(BrowserRecord.class, "userid = 7"));
        assertTrue(DatabaseManage.getList(BrowserRecord.class, "userid = 7").stream().noneMatch(r -> first.equals(r.getName())));
    }
}
