/*
 * Drives the balance-log screen against canned replies for its one endpoint: a loaded list, an
 * empty first page, and a filter panel built from the reply's conditionList. Each test logs in and
 * sets the reply before opening the activity, because the first load is requested as the screen
 * starts. The tests then wait on the views rather than asserting at once, since the loaded rows
 * appear only after the reply is handled.
 */
package com.velnetro.risense.mvvm.balance;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.activity.CardsAppTest;

import org.junit.Test;

import java.time.Duration;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BalanceDetailActivityTest extends CardsAppTest {

    private static final String LOG = "/api/user_app/v3/storeRecharge/balanceLog";

    @Test
    public void listsTheBalanceRecords() {
        login();
        // The reply is set before open so that the load started during creation meets it; the
        // empty conditionList gives the filter no server types.
        api.reply(LOG, "{\"code\":0,\"total\":1,\"resList\":[{\"recordName\":\"充值\",\"recordMoney\":\"+100.00\",\"recordDate\":\"2024-05-01\",\"storeName\":\"一号店\"}],"
                + "\"conditionList\":[]}");
        BalanceDetailActivity a = open(BalanceDetailActivity.class, new Intent());
        View list = a.findViewById(R.id.balance_detail_recycler_view);
        waitFor("the balance row", () -> rows(list).contains("充值"));
        assertTrue(rows(list).contains("一号店"));
        // Once rows have loaded, the retry text 刷新 must appear nowhere in the window.
        assertFalse("no retry on a loaded list", texts(a.getWindow().getDecorView()).contains("刷新"));
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyView() {
        login();
        // A total of 0 with no rows on the first page is the case that switches the screen to its
        // empty view.
        api.reply(LOG, "{\"code\":0,\"total\":0,\"resList\":[]}");
        BalanceDetailActivity a = open(BalanceDetailActivity.class, new Intent());
        waitFor("the empty view", () -> a.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theFilterHeaderOpensTheTypesAndOneReloadsTheList() {
        login();
        api.reply(LOG, "{\"code\":0,\"total\":1,\"resList\":[{\"recordName\":\"充值\",\"recordMoney\":\"+100.00\",\"recordDate\":\"2024-05-01\",\"storeName\":\"一号店\"}],"
                + "\"conditionList\":[{\"conditionName\":\"消费\",\"conditionType\":2}]}");
        BalanceDetailActivity a = open(BalanceDetailActivity.class, new Intent());
        waitFor("the balance row", () -> rows(a.findViewById(R.id.balance_detail_recycler_view)).contains("充值"));
        View header = a.findViewById(R.id.ll_screen_type);
        Phone.tap(header);
        ViewGroup types = a.findViewById(R.id.scrren_recycler_view);
        // Idles the main looper past the slide-in so the panel's rows are placed before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the panel slides in
        // Row 0 is the fixed 全部 entry, so the server's first condition sits at index 1.
        assertEquals("全部", ((TextView) types.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        Phone.tap(types.getChildAt(1).findViewById(R.id.tv_content));
        // Picking the type reloads the list, and the request body for LOG must then carry
        // conditionType 2.
        waitFor("the list of that type", () -> sent(LOG).body.contains("\"conditionType\":2"));
        // The header shows the chosen name, and the panel has closed and has no room on screen.
        assertEquals("消费", ((TextView) a.findViewById(R.id.tv_screen_type)).getText().toString());
        assertFalse(Phone.hasRoom(types));
    }
}
