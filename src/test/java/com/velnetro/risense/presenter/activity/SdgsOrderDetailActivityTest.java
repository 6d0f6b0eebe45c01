/*
 * Checks the fuel order detail screen. open builds the same orderId and oilOrderType extras as the
 * screen's own launch, and the detail endpoint answers with ORDER or a refusal. The tests then
 * read the screen's text views. A refused load hides the content and shows a retry bar. After the
 * reply is replaced, tapping the bar's second child must load the order and hide the bar again.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A highway station's fuel order: its fields from the server; a failed load offers a retry. */
public class SdgsOrderDetailActivityTest extends WashAppTest {

    private static final String DETAIL = "/api/user_app/v3/thirdPartyGas/orderDetail";
    /**
     * Amounts are whole numbers that the screen divides by 100: oilPrice 700 becomes ¥7.00/L, and
     * discountTotalAmount 1500 becomes -¥15.00.
     */
    private static final String ORDER = "{\"code\":0,\"storeName\":\"Highway Station\",\"orderStatusShow\":\"已支付\","
            + "\"oilNum\":\"92#\",\"litre\":\"30\",\"gunNum\":\"5\",\"oilPrice\":700,\"realTotalAmount\":19500,"
            + "\"totalAmount\":21000,\"discountTotalAmount\":1500,\"orderNum\":\"G-1\",\"payStyleShow\":\"钱包\"}";

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    private static String text(SdgsOrderDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** As SdgsOrderDetailActivity.launch opens it. */
    private static SdgsOrderDetailActivity open() {
        Intent intent = new Intent().putExtra("orderId", "G-1").putExtra("oilOrderType", "SDHS");
        return Robolectric.buildActivity(SdgsOrderDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheOrderFromTheServer() {
        login();
        api.reply(DETAIL, ORDER);
        SdgsOrderDetailActivity a = open();
        waitFor("the order", () -> "Highway Station".equals(text(a, R.id.sdgs_order_detail_tv_name)));
        // Both extras set by open must reach the request body.
        assertTrue(sent(DETAIL).body, sent(DETAIL).body.contains("G-1") && sent(DETAIL).body.contains("SDHS"));
        // oilNum, litre and gunNum are joined into one line, with three spaces between the parts.
        assertEquals("加油：92#   升数：30   油枪：5", text(a, R.id.sdgs_order_detail_tv_gun));
        assertEquals("油品单价：¥7.00/L", text(a, R.id.sdgs_order_detail_tv_fuel_price));
        assertEquals("-¥15.00", text(a, R.id.sdgs_order_detail_tv_discount));
        assertEquals("钱包", text(a, R.id.sdgs_order_pay_tv_pay_method));
    }

    @Test
    public void aFailedLoadShowsTheRetryBarWhichLoadsAgain() {
        login();
        api.reply(DETAIL, "{\"code\":1,\"msg\":\"订单不存在\"}");
        SdgsOrderDetailActivity a = open();
        ViewGroup retryBar = a.findViewById(R.id.sdgs_order_detail_dis_connect);
        waitFor("the retry bar", () -> retryBar.getVisibility() == View.VISIBLE
                && a.findViewById(R.id.sdgs_order_content).getVisibility() == View.GONE);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());

        // The reply is replaced before the tap, so the second load gets the full order.
        api.reply(DETAIL, ORDER);
        // The child at index 1 is the one tapped, so a change to the bar's layout changes which
        // view this hits.
        retryBar.getChildAt(1).performClick();
        waitFor("the order", () -> "Highway Station".equals(text(a, R.id.sdgs_order_detail_tv_name)));
        assertEquals(View.GONE, retryBar.getVisibility());
    }
}
