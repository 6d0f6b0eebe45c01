/*
 * Robolectric tests of FuelRecordActivity with the order-page reply set in advance. One test
 * checks how each order's number, amount, paid state and litres are formatted. The other sends a
 * refused first page and expects the server's message as a toast plus the visible empty view. The
 * @After method logs out after each test.
 */
package com.velnetro.risense.presenter.activity;

import android.view.View;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The fuel records: the user's fuel orders, one row each. */
public class FuelRecordActivityTest extends WashAppTest {

    /**
     * The first page is requested as the screen opens, so its reply is set before building.
     */
    private static final String PAGE = "/api/user_app/fuel/fuelOrderPage";

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    @Test
    public void listsTheFuelOrders() {
        login();
        // F81 is paid and has litres; F80 is unpaid and has no litres.
        api.reply(PAGE, "{\"code\":0,\"resList\":["
                + "{\"orderShowNum\":\"F81\",\"priceCash\":20000,\"hasPayed\":1,\"storeAddress\":\"Road 1\",\"liters\":28.5,\"priceLiters\":700},"
                + "{\"orderShowNum\":\"F80\",\"priceCash\":10000,\"hasPayed\":0}]}");
        FuelRecordActivity a = Robolectric.buildActivity(FuelRecordActivity.class).setup().get();
        assertEquals("加油记录", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        View list = a.findViewById(R.id.recyclerview);
        // F80 is the last row, so once it shows, every row has been bound.
        waitFor("the orders", () -> texts(list).contains("订单编号：F80"));
        List<String> shown = texts(list);
        // priceCash 20000 is shown as ¥200, which is 20000 / 100. Litres 28.5 are shown with two
        // decimals, as 28.50L.
        assertTrue(shown.toString(), shown.contains("订单编号：F81") && shown.contains("消费金额：¥200")
                && shown.contains("已付款") && shown.contains("未付款") && shown.contains("加油量：28.50L"));
    }

    @Test
    public void aRefusedFirstPageShowsTheServersMessageAndTheEmptyView() {
        login();
        api.reply(PAGE, "{\"code\":1,\"msg\":\"服务繁忙\"}");
        FuelRecordActivity a = Robolectric.buildActivity(FuelRecordActivity.class).setup().get();
        waitFor("the message", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused first page, the empty view is shown instead of rows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
    }
}
