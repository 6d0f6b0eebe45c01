/*
 * Checks the flash-sale order list. The status extra picks the opening tab and the order status
 * requested: 0 opens 待付款 and asks for NO_PAY, while 1 lists paid orders. Each test queues a reply
 * for the order-list endpoint, opens the screen and reads the rows of the first order list in the
 * window. Taps on a row's button, goods and total lead to payment, the sale detail and the order
 * detail. On a paid order, the button sends a delivery reminder, and a refused list shows the
 * server's message.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecondKillOrderListActivityTest extends CardsAppTest {

    private static final String ORDERS = "/api/user_app/v3/flashorder/getOrderList";

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    @Test
    public void theGivenStatusOpensItsTabAndAsksForThoseOrders() {
        login();
        api.reply(ORDERS, "{\"code\":0,\"total\":0,\"resList\":[]}");
        SecondKillOrderListActivity a = open(SecondKillOrderListActivity.class, new Intent().putExtra("status", 0));
        TabLayout tabs = a.findViewById(R.id.order_tab);
        // The selected tab is read instead of a fixed index, so the check holds whatever position
        // the unpaid tab has.
        assertEquals("待付款", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        waitFor("the unpaid orders asked for", () -> api.requests(ORDERS).stream()
                .anyMatch(r -> r.body.contains("\"orderStatus\":\"NO_PAY\"")));
    }

    @Test
    public void anUnpaidOrderIsListedAndGoesToPay() {
        login();
        api.reply(ORDERS, "{\"code\":0,\"total\":1,\"resList\":[{\"orderId\":41,\"orderShowId\":\"FS0041\",\"activityId\":5,"
                + "\"storeName\":\"东城洗车店\",\"productName\":\"精洗套餐\",\"miaoshaPrice\":990,\"totalPrice\":990,"
                + "\"promotionOrderStatus\":\"NO_PAY\"}]}");
        SecondKillOrderListActivity a = open(SecondKillOrderListActivity.class, new Intent().putExtra("status", 0));
        // The list is searched for across the whole window, and the first match is used.
        View list = all(a.getWindow().getDecorView(), R.id.order_list_rv).get(0);
        waitFor("the order", () -> rows(list).contains("精洗套餐"));
        assertTrue(rows(list).toString(), rows(list).containsAll(Arrays.asList("东城洗车店", "待付款", "去付款")));

        // On an unpaid order, the red right button reads 去付款 and starts payment with orderId 41
        // and orderShowId FS0041.
        all(list, R.id.item_operation_btn_right_red_tv).get(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PromotionPayOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(41L, next.getLongExtra("order_id", -1));
        assertEquals("FS0041", next.getStringExtra("orderstr"));

        // A tap on the goods opens the flash sale, a tap on the total the order.
        ((View) all(list, R.id.item_goods_name_tv).get(0).getParent()).performClick();
        assertEquals(SecondKillDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ((View) all(list, R.id.item_total_amount_tv).get(0).getParent()).performClick();
        assertEquals(PromotionOderDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaidOrderRemindsTheSellerAndARefusedListSaysWhy() {
        login();
        api.reply(ORDERS, "{\"code\":0,\"total\":1,\"resList\":[{\"orderId\":42,\"activityId\":5,\"productName\":\"精洗套餐\","
                + "\"promotionOrderStatus\":\"PAYED\"}]}");
        SecondKillOrderListActivity a = open(SecondKillOrderListActivity.class, new Intent().putExtra("status", 1));
        View list = all(a.getWindow().getDecorView(), R.id.order_list_rv).get(0);
        waitFor("the order", () -> rows(list).contains("提醒发货"));
        // On a PAYED order, the same red button reads 提醒发货 and sends the order id 42 to the remind
        // endpoint.
        all(list, R.id.item_operation_btn_right_red_tv).get(0).performClick();
        assertTrue(sent("/api/user_app/v3/flashorder/remindDelivery").body.contains("42"));
        toast("提醒成功");

        api.reply(ORDERS, "{\"code\":1,\"msg\":\"订单服务维护中\"}");
        // A second screen is opened, so the refusal is the reply its first load receives.
        open(SecondKillOrderListActivity.class, new Intent().putExtra("status", 1));
        toast("订单服务维护中");
    }
}
