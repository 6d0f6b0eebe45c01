/*
 * Tests the order details screen in two order states. open() logs in, answers the share-info and
 * detail endpoints with one order whose orderStatus is the given string, and opens the screen for
 * order id 100. It then waits until the status label has text and checks that the detail request
 * named the order. Each test reads the label and the action button that state shows, taps the
 * button, and checks the matching request and toast.
 */
package com.velnetro.risense.presenter.activity;

import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderDetailsActivityTest extends ShopOrderTest {

    private static final String DETAIL = "/api/user_app/v2/userOrder/detail";

    /**
     * Only orderStatus changes between calls; the rest of the reply fixes one car-wash order with
     * id 100, matching the EXTRA_MARK_ORDER_ID extra.
     */
    private OrderDetailsActivity open(String status) {
        logIn();
        api.reply("/api/user_app/v2/order/getShareInfo", "{\"code\":0,\"haveShare\":0}");
        api.reply(DETAIL, "{\"code\":0,\"isOffline\":0,\"hasCarWash\":1,\"hasFuel\":0,\"hasWater\":0,\"hasShower\":0,"
                + "\"isVirtualProductOrder\":0,\"programName\":\"精洗\",\"carWashPrice\":1500,\"storeName\":\"一号店\",\"orderAddPoint\":0,\"iotWorking\":0,\"invoice\":{\"type\":\"NONE\"},"
                + "\"consignee\":{\"name\":\"张三\",\"phone\":\"13800000001\",\"address\":\"一号路1号\"},"
                + "\"orderDetail\":{\"id\":100,\"orderShowNum\":\"NO100\",\"orderStatus\":\"" + status + "\",\"items\":[],"
                + "\"createTime\":\"2026-12-14 10:00\",\"freight\":0,\"totalPrice\":1500,\"totalOriginalPrice\":1500,\"storeId\":5,"
                + "\"cashMemberOff\":0,\"cashCouponOff\":0,\"pointOff\":0,\"paymentMethodShow\":\"微信\"}}");
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class,
                new android.content.Intent().putExtra("EXTRA_MARK_ORDER_ID", 100L)).setup().get();
        TextView status1 = activity.findViewById(R.id.tv_orderzt);
        // The detail arrives asynchronously, so a non-empty status label is the sign that the
        // reply has been applied.
        waitFor("the order status", () -> status1.getText().length() > 0);
        assertTrue(sent(DETAIL).body.contains("100"));
        return activity;
    }

    @Test
    public void unpaidOrderIsShownAndCancelled() {
        OrderDetailsActivity activity = open("NO_PAY");
        assertEquals("待付款", ((TextView) activity.findViewById(R.id.tv_orderzt)).getText().toString());
        // For NO_PAY the cancel action sits in order2, while for SHIPPED the receive action sits
        // in order3.
        TextView cancel = activity.findViewById(R.id.order2);
        assertEquals("取消订单", cancel.getText().toString());

        cancel.performClick();
        // Cancelling goes through a confirmation dialog, and the request is expected only after
        // its positive button is tapped.
        tapDialog(R.id.positive);
        assertTrue(sent("/api/user_app/v2/order/cancelOrder").body.contains("100"));
        toast("取消成功");
    }

    @Test
    public void shippedOrderIsReceived() {
        OrderDetailsActivity activity = open("SHIPPED");
        assertEquals("待收货", ((TextView) activity.findViewById(R.id.tv_orderzt)).getText().toString());
        TextView confirm = activity.findViewById(R.id.order3);
        assertEquals("确认收货", confirm.getText().toString());

        // Confirming receipt shows no dialog: the request is checked straight after the click.
        confirm.performClick();
        assertTrue(sent("/api/user_app/order/orderConfirm").body.contains("100"));
        toast("确认收货成功");
    }
}
