/*
 * Checks the fuel payment screen, which reads its order from the orderJson extra instead of from a
 * request. A readable order shows its amounts and refuses payment when no way to pay is available.
 * Text that is not order JSON closes the screen with a parse-failure toast, and that case needs no
 * login.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The station's pushed fuel order: its amounts, and what the screen does without a way to pay. */
public class SdgsOrderPayActivityTest extends WashAppTest {

    private static SdgsOrderPayActivity open(String orderJson) {
        Intent intent = new Intent().putExtra("orderJson", orderJson);
        return Robolectric.buildActivity(SdgsOrderPayActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePushedOrderAndRefusesToPayWithoutAPayMethod() {
        login();
        SdgsOrderPayActivity a = open("{\"orderId\":88,\"orderNum\":\"N88\",\"stationName\":\"Station 1\","
                + "\"totalAmount\":21000,\"discountTotalAmount\":1000,\"realTotalAmount\":20000,\"remainingTime\":120000}");
        TextView pay = a.findViewById(R.id.sdgs_order_pay_tv_surepay);
        // realTotalAmount 20000 divided by 100 gives the ¥200.00 on the pay button, and
        // discountTotalAmount 1000 gives the -¥10.00 below it.
        assertEquals("确认支付¥200.00", pay.getText().toString());
        assertEquals("-¥10.00", ((TextView) a.findViewById(R.id.sdgs_order_pay_tv_discount)).getText().toString());
        pay.performClick();
        assertEquals("暂无可用支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableOrderClosesTheScreen() {
        // The screen is opened without a login, so only the parse step decides the outcome.
        SdgsOrderPayActivity a = open("not an order");
        assertEquals("订单信息解析失败", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
