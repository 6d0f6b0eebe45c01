/*
 * Shows the coupon dialog over an opened screen and checks that picking a store coupon hands its
 * card id back through the callback. The dialog's store-coupon page asks pageOrderCard with the
 * store id from its JSON argument and lists the one canned coupon. The confirm button then reports
 * cardId 9.
 */
package com.velnetro.risense.presenter.dialog;

import android.content.Intent;
import android.view.View;


import com.velnetro.risense.R;
import com.velnetro.risense.presenter.activity.CardsAppTest;
import com.velnetro.risense.presenter.activity.MessagevoucherActivity;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyCanUseCouponDialogTest extends CardsAppTest {

    @Test
    public void pickingAStoreCouponHandsItBackToTheOrder() {
        login();
        api.reply("/api/user_app/v3/virtualCard/pageOrderCard", "{\"code\":0,\"total\":1,\"resList\":"
                + "[{\"cardId\":9,\"couponName\":\"店铺满减券\",\"amount\":500}]}");
        // Its pages are the app's fragments, which need one of the app's screens as host (at checkout, the
        // order screen); a plain one stands in for it.
        MessagevoucherActivity host = open(MessagevoucherActivity.class, new Intent());
        // The first argument is the JSON query whose storeId 5 must reach the request; the other
        // numbers are passed as given.
        MyCanUseCouponDialog dialog = MyCanUseCouponDialog.newInstance("{\"storeId\":5,\"page\":1}", 0L, 3L, 5L);
        AtomicReference<Long> picked = new AtomicReference<>();
        dialog.setCallback(picked::set);
        dialog.show(host.getSupportFragmentManager(), "coupons");
        // The dialog's view exists only after the fragment transaction runs, and the store list
        // only after its page loads. Hence the two waits and the null check inside the second.
        waitFor("the dialog", () -> dialog.getView() != null);
        waitFor("the store coupon", () -> {
            View l = dialog.getView().findViewById(R.id.shop_voucher_recycler);
            return l != null && rows(l).contains("店铺满减券");
        });
        View list = dialog.getView().findViewById(R.id.shop_voucher_recycler);
        assertTrue(sent("/api/user_app/v3/virtualCard/pageOrderCard").body.contains("\"storeId\":5"));

        ((android.view.ViewGroup) list).getChildAt(0).performClick();
        dialog.getView().findViewById(R.id.pop_select_coupon_btn).performClick();
        assertEquals(Long.valueOf(9), picked.get());
    }
}
