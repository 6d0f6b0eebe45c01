/*
 * Opens the flash-sale confirm screen for activity 5 with a reply that has prices but no address.
 * It waits for 990 to show as 9.90, then taps commit and expects the address prompt toast and no
 * confirmPayOrder request.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import com.velnetro.risense.R;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PromotionSureOrderActivityTest extends CardsAppTest {

    @Test
    public void aDeliveredItemNeedsAnAddressBeforeItIsOrdered() {
        login();
        api.reply("/api/user_app/v3/flashorder/confirmInfo", "{\"code\":0,\"cashPay\":990,\"cashTotal\":990}");
        PromotionSureOrderActivity a = open(PromotionSureOrderActivity.class, new Intent().putExtra("activity_id", 5L));
        assertTrue(sent("/api/user_app/v3/flashorder/confirmInfo").body.contains("5"));
        // cashPay 990 shows as "9.90" somewhere in the window, so the test matches any text
        // containing it.
        waitFor("the price", () -> texts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("9.90")));

        a.findViewById(R.id.tv_pro_commit).performClick();
        toast("请选择收货地址");
        // The missing address stops the order before any pay request is sent.
        assertNull(api.last("/api/user_app/v3/flashorder/confirmPayOrder"));
    }
}
