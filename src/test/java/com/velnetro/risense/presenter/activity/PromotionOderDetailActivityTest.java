/*
 * Tests the flash-sale order detail screen. openOrder logs in, answers the detail endpoint for
 * order 41 with order(status), opens the screen, waits for the product name, and checks that the
 * request named the order. An unpaid order shows its details, fetches the product picture, and
 * sends the pay button to the pay screen. A paid order's button sends the remind-delivery request.
 * A refused detail shows the retry page, and after a good reply is registered, refresh reloads the
 * order.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromotionOderDetailActivityTest extends CardsAppTest {

    private static final String DETAIL = "/api/user_app/v3/flashorder/getOrderDetail";

    /**
     * login() leaves a user in AppContext.self(), so each test logs out afterwards and the next
     * one starts logged out.
     */
    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    /**
     * Only promotionOrderStatus varies between calls; the picture URL uses ${server}, so fetching
     * it shows up as a request to the api.
     */
    private static String order(String status) {
        return "{\"code\":0,\"orderId\":41,\"orderShowNum\":\"FS0041\",\"storeId\":12,\"storeName\":\"东城洗车店\",\"isOffline\":0,"
                + "\"promotionOrderStatus\":\"" + status + "\",\"totalOriginalPrice\":2000,\"totalPrice\":990,"
                + "\"consignee\":{\"name\":\"李雷\",\"phone\":\"13812345678\",\"address\":\"东城路1号\"},"
                + "\"promotionOrderItem\":{\"activityId\":5,\"productName\":\"精洗套餐\",\"miaoShaPrice\":990,\"originPrice\":2000,"
                + "\"productMainUrl\":\"${server}/img/fs-5.png\"}}";
    }

    private static PromotionOderDetailActivity openOrder(String status) {
        login();
        api.reply(DETAIL, order(status));
        PromotionOderDetailActivity a = open(PromotionOderDetailActivity.class, new Intent().putExtra("order_id", 41L));
        TextView name = a.findViewById(R.id.tv_good_name);
        // contentEquals compares against the CharSequence directly, so an unset or still-empty
        // name simply reads as not yet loaded.
        waitFor("the order", () -> "精洗套餐".contentEquals(name.getText()));
        assertTrue(sent(DETAIL).body.contains("41"));
        return a;
    }

    @Test
    public void anUnpaidOrderIsShownAndGoesToPay() {
        PromotionOderDetailActivity a = openOrder("NO_PAY");
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("待支付", "东城洗车店", "李雷", "FS0041")));
        assertFalse(texts(a.getWindow().getDecorView()).contains("刷新"));
        // The picture loads asynchronously, so the test waits until a request for its path reaches
        // the api.
        waitFor("the product picture fetched", () -> api.last("/img/fs-5.png") != null);

        a.findViewById(R.id.tv_pay_pending).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PromotionPayOrderActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing order_id extra fail instead of matching some other
        // value.
        assertEquals(41L, next.getLongExtra("order_id", -1));
        assertEquals("FS0041", next.getStringExtra("orderstr"));
    }

    @Test
    public void aPaidOrderRemindsTheSellerToShip() {
        PromotionOderDetailActivity a = openOrder("PAYED");
        assertEquals("待发货", ((TextView) a.findViewById(R.id.tv_order_status)).getText().toString());
        a.findViewById(R.id.tv_confirm_order).performClick();
        assertTrue(sent("/api/user_app/v3/flashorder/remindDelivery").body.contains("41"));
        toast("已提醒商家发货");
    }

    @Test
    public void aRefusedDetailShowsTheRetryPageWhichReloads() {
        login();
        // A non-zero code counts as a refusal, and the screen shows its retry panel instead of the
        // order.
        api.reply(DETAIL, "{\"code\":1,\"msg\":\"订单不存在\"}");
        PromotionOderDetailActivity a = open(PromotionOderDetailActivity.class, new Intent().putExtra("order_id", 41L));
        View retry = a.findViewById(R.id.ll_disconnect_detail);
        waitFor("the retry page", () -> retry.getVisibility() == View.VISIBLE);

        // The new reply replaces the refusal before the refresh tap, so the reload gets a PAYED
        // order and the retry panel goes back to GONE.
        api.reply(DETAIL, order("PAYED"));
        a.findViewById(R.id.disconnect_refresh_detail).performClick();
        waitFor("the order", () -> retry.getVisibility() == View.GONE);
        assertEquals("精洗套餐", ((TextView) a.findViewById(R.id.tv_good_name)).getText().toString());
    }
}
