/*
 * Opens MyOrderActivity on one status tab and finds that tab by its orderStatus argument. It waits
 * for the order row, then checks what the row's action button does for each status: pay, confirm
 * receipt, or buy again. A wash-and-fuel order is checked for its two service rows. The controller
 * is kept in a field so each test's screen is destroyed afterwards.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;
import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: MyOrderActivity's tabs are OrderAllFragment pages, each loading orders of one status. */
public class MyOrderActivityTest extends ShopOrderTest {

    /**
     * The page path every tab posts to; replies are set on it before the screen opens.
     */
    private static final String PAGE = "/api/user_app/v2/userOrder/getUserOrderPage";

    private ActivityController<MyOrderActivity> screen;

    @After
    public void closeScreen() {
        // The order tabs listen for OrderEvent on the default EventBus until they are destroyed.
        screen.pause().stop().destroy();
    }

    /**
     * Logs in and answers the page request with one order of the given orderStatus. It opens the
     * screen on tab index status and returns the list of the tab whose orderStatus argument equals
     * tabStatus. For example, 0 gives NO_PAY, 2 gives SHIPPED, and -1 gives the all-orders tab
     * with a null status.
     */
    private RecyclerView openTab(int status, String tabStatus, String orderStatus) {
        logIn();
        api.reply(PAGE, "{\"code\":0,\"total\":1,\"resList\":[{\"orderId\":100,\"orderStatus\":\"" + orderStatus + "\",\"storeId\":5,"
                + "\"storeName\":\"一号店\",\"orderShowNum\":\"NO100\",\"totalPrice\":2500,\"isVirtualProductOrder\":0,\"hasCarWash\":0,"
                + "\"hasWater\":0,\"hasFuel\":0,\"hasShower\":0,\"productList\":[{\"productId\":11,\"productName\":\"洗车液\","
                + "\"productNum\":2,\"discountPrice\":1250}]}]}");
        screen = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("status", status)).setup();
        MyOrderActivity activity = screen.get();
        // Waits for the tab's own request; without a status filter, any page request matches.
        waitFor("the tab's request", () -> api.requests(PAGE).stream().anyMatch(r -> r.body.contains(tabStatus == null ? "page" : tabStatus)));
        RecyclerView list = null;
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // Objects.equals lets the all-orders tab's null argument match a null tabStatus.
            if (Objects.equals(tabStatus, tab.getArguments().getString("orderStatus"))) list = tab.getView().findViewById(R.id.recyclerview);
        }
        RecyclerView shown = list;
        // Once the first page shows, the tab asks for the next one, which the stand-in answers alike.
        waitFor("the order", () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() >= 1);
        // The list is laid out before it is returned, so callers can read its first child row.
        layOut(list);
        return list;
    }

    @Test
    public void aWashAndFuelOrderShowsBothServiceRows() {
        logIn();
        api.reply(PAGE, "{\"code\":0,\"total\":1,\"resList\":[{\"orderId\":101,\"orderStatus\":\"NO_PAY\",\"storeId\":5,"
                + "\"storeName\":\"一号店\",\"totalPrice\":12000,\"isVirtualProductOrder\":0,\"hasCarWash\":1,\"washProgramName\":\"精洗\","
                + "\"washPriceCash\":2000,\"hasFuel\":1,\"fuelPrice\":10000,\"liters\":14.0,\"fuelType\":\"PETROL92\","
                + "\"hasWater\":0,\"hasShower\":0,\"productList\":[]}]}");
        screen = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("status", 0)).setup();
        waitFor("the tab's request", () -> api.requests(PAGE).stream().anyMatch(r -> r.body.contains("NO_PAY")));
        RecyclerView list = null;
        for (Fragment tab : screen.get().getSupportFragmentManager().getFragments()) {
            if ("NO_PAY".equals(tab.getArguments().getString("orderStatus"))) list = tab.getView().findViewById(R.id.recyclerview);
        }
        RecyclerView shown = list;
        waitFor("the order", () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() >= 1);
        layOut(list);
        // The wash and fuel services of the first order are rows inside lin_washorfule.
        android.view.ViewGroup services = list.getChildAt(0).findViewById(R.id.lin_washorfule);
        assertEquals(2, services.getChildCount());
        assertEquals("洗车:精洗", ((TextView) services.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // PETROL92 and 14.0 liters are shown as 92号汽油14.00L, with two decimals.
        assertEquals("加油：92号汽油14.00L", ((TextView) services.getChildAt(1).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void unpaidOrderGoesToPayment() {
        RecyclerView list = openTab(0, "NO_PAY", "NO_PAY");
        View row = list.getChildAt(0);
        assertEquals("待付款", ((TextView) row.findViewById(R.id.state)).getText().toString());
        // On an unpaid order, the row's text_3 button starts payment for a result.
        row.findViewById(R.id.text_3).performClick();

        ShadowActivity shadow = shadowOf((android.app.Activity) list.getContext());
        ShadowActivity.IntentForResult pay = shadow.getNextStartedActivityForResult();
        assertEquals(PayOrderActivityNew.class.getName(), pay.intent.getComponent().getClassName());
        // The order id 100 is passed under the key "order=".
        assertEquals(100L, pay.intent.getLongExtra("order=", 0));
    }

    @Test
    public void shippedOrderIsConfirmedReceived() {
        RecyclerView list = openTab(2, "SHIPPED", "SHIPPED");
        list.getChildAt(0).findViewById(R.id.text_3).performClick();
        // Confirming receipt first shows a dialog; its tv_certain button posts orderConfirm for
        // order 100.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_certain).performClick();
        assertTrue(sent("/api/user_app/order/orderConfirm").body.contains("100"));
        toast("操作成功!");
    }

    @Test
    public void finishedOrderIsBoughtAgain() {
        RecyclerView list = openTab(-1, null, "FINISHED");
        View row = list.getChildAt(0);
        assertEquals("已完成", ((TextView) row.findViewById(R.id.state)).getText().toString());
        // On a finished order, the button starts the order-confirm screen for the same store.
        row.findViewById(R.id.text_3).performClick();

        Intent again = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals(SureOrderActivityNew.class.getName(), again.getComponent().getClassName());
        assertEquals(5L, again.getLongExtra("storeId", 0));
        // The products map holds product 11 with its quantity 2 from the reply.
        assertEquals(2, ((Map<?, ?>) again.getSerializableExtra("products")).get(11L));
    }
}
