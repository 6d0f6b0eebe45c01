/*
 * Checks the flash-sale list screen for the sale type given in typeId. openSales logs in and
 * queues a list with one 10:00 sale holding item 5 with buying key k-5. It also answers buy and
 * result checks with code 0, so a purchase succeeds unless a test replaces those replies. list
 * waits for the item's row. Buying shows a dialog tagged buying that polls the result: success
 * opens order confirmation, a refused buy closes the dialog with the server's message, and a long
 * queue offers a cancel.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecondkillActivityTest extends CardsAppTest {

    private static final String SALES = "/api/user_app/v3/flashsale/getActivityList";
    private static final String BUY = "/api/user_app/v3/flashsale/buy";
    private static final String RESULT = "/api/user_app/v3/flashsale/checkBuyResult";

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    /** The flash sales of type 3 open at 10:00, with one item on sale. */
    private static SecondkillActivity openSales() {
        login();
        // typeId 3 is sent as promotionId 3, and the sale marked selected 1 is the one whose items
        // are listed.
        api.reply(SALES, "{\"code\":0,\"total\":1,\"rushTypeList\":[{\"promotionId\":3,\"title\":\"洗车\",\"selected\":1}],"
                + "\"rushDurationList\":[{\"selected\":1,\"startTimeShow\":\"10:00\",\"resList\":[{\"activityId\":5,"
                + "\"productName\":\"精洗套餐\",\"miaoShaPrice\":990,\"originPrice\":2000,\"btnStatus\":\"STARTED\",\"key\":\"k-5\","
                + "\"remainNum\":\"剩余8件\",\"productMainUrl\":\"${server}/img/fs-5.png\"}]}]}");
        // The success replies are set here, so the happy-path test needs none of its own; the
        // other tests override them after this call.
        api.reply(BUY, "{\"code\":0}");
        api.reply(RESULT, "{\"code\":0}");
        SecondkillActivity a = open(SecondkillActivity.class, new Intent().putExtra("typeId", 3L));
        assertTrue(sent(SALES).body.contains("\"promotionId\":3"));
        return a;
    }

    private static View list(SecondkillActivity a) {
        View list = a.findViewById(R.id.fr_second_kill_recycler);
        waitFor("the sale item", () -> rows(list).contains("精洗套餐"));
        return list;
    }

    @Test
    public void listsTheSaleItemsAndBuysOneThroughTheQueue() {
        SecondkillActivity a = openSales();
        View list = list(a);
        // The list shows miaoShaPrice 990 as 9.9, whereas the detail screen shows 9.90.
        assertTrue(rows(list).toString(), rows(list).containsAll(Arrays.asList("9.9", "剩余8件", "去抢购")));
        waitFor("the product picture fetched", () -> api.last("/img/fs-5.png") != null);

        rows(list);
        all(list, R.id.go_to_second_kill).get(0).performClick();
        assertTrue(sent(BUY).body.contains("k-5"));
        // The queue dialog asks for the result on each second it counts.
        waitFor("the confirm screen", () -> {
            // Advancing the main looper 500 ms per poll lets the dialog's once-a-second countdown
            // fire its result checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        assertTrue(api.last(RESULT).body.contains("5"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PromotionSureOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5L, next.getLongExtra("activity_id", -1));
    }

    @Test
    public void aRefusedPurchaseClosesTheQueueAndSaysWhy() {
        SecondkillActivity a = openSales();
        View list = list(a);
        // Queued after openSales, so it replaces the successful buy reply.
        api.reply(BUY, "{\"code\":1,\"msg\":\"已抢光\"}");
        all(list, R.id.go_to_second_kill).get(0).performClick();
        toast("已抢光");
        // Runs pending main-thread work, so the dialog's removal has happened before the fragment
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("buying"));
    }

    @Test
    public void aLongQueueOffersToCancelThePurchase() {
        SecondkillActivity a = openSales();
        View list = list(a);
        // A non-zero result keeps the purchase queued, so the dialog keeps counting.
        api.reply(RESULT, "{\"code\":1,\"msg\":\"排队中\"}");
        all(list, R.id.go_to_second_kill).get(0).performClick();
        // The first result check must have gone out before the clock is moved.
        sent(RESULT);
        // After three seconds in the queue the dialog says so and shows its cancel button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        DialogFragment queue = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("buying");
        assertTrue(texts(queue.getView()).contains("当前排队人数较多，可点击取消抢购"));
        queue.getView().findViewById(R.id.buying_cancel_tv).performClick();
        // Cancelling sends the activity id 5 to the cancel endpoint, after which the dialog is
        // removed.
        assertTrue(sent("/api/user_app/v3/flashsale/cancel").body.contains("5"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("buying"));
    }

    @Test
    public void tappingAnItemOpensItsDetail() {
        SecondkillActivity a = openSales();
        View list = list(a);
        ((View) all(list, R.id.product_name).get(0).getParent()).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SecondKillDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5L, next.getLongExtra("activityId", -1));
    }

    /** The user picks the 12:00 sale, whose item has no original price: its row no longer shows the 10:00 item's ¥20. */
    @Test
    public void anItemWithoutAnOriginalPriceShowsNoneFromTheItemBefore() {
        // The user picks the 12:00 sale, and its row is checked to clear the original price left
        // from the 10:00 item.
        login();
        String type = "{\"code\":0,\"total\":1,\"rushTypeList\":[{\"promotionId\":3,\"title\":\"洗车\",\"selected\":1}],";
        api.reply(SALES, type + "\"rushDurationList\":[{\"selected\":1,\"startTimeShow\":\"10:00\",\"resList\":[{\"activityId\":5,"
                + "\"productName\":\"精洗套餐\",\"miaoShaPrice\":990,\"originPrice\":2000,\"btnStatus\":\"STARTED\"}]},"
                + "{\"selected\":0,\"startTimeShow\":\"12:00\"}]}");
        SecondkillActivity a = open(SecondkillActivity.class, new Intent().putExtra("typeId", 3L));
        View list = list(a);
        // originPrice 2000 divided by 100 shows as ¥20, with no decimals.
        assertEquals("¥20", ((TextView) all(list, R.id.condition).get(0)).getText().toString());

        // This reply marks the 12:00 sale as selected and gives its item no originPrice.
        api.reply(SALES, type + "\"rushDurationList\":[{\"selected\":0,\"startTimeShow\":\"10:00\"},{\"selected\":1,\"startTimeShow\":\"12:00\","
                + "\"resList\":[{\"activityId\":6,\"productName\":\"打蜡套餐\",\"miaoShaPrice\":500,\"btnStatus\":\"STARTED\"}]}]}");
        ((TabLayout) a.findViewById(R.id.tab_time)).getTabAt(1).select();
        // Selecting the tab requests the list again, with the tab's start time in the body.
        assertTrue(sent(SALES).body.contains("12:00"));
        waitFor("the 12:00 item", () -> rows(list).contains("打蜡套餐"));
        assertEquals("", ((TextView) all(list, R.id.condition).get(0)).getText().toString());
    }
}
