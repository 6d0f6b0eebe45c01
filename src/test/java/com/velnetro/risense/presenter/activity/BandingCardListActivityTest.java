/*
 * Opens the list of coupons bound to one car, passing the car id and plate as extras. The title is
 * the plate followed by a fixed suffix, the served coupon appears in the list, and the list
 * request carries carInfoId 12.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BandingCardListActivityTest extends CardsAppTest {

    @Test
    public void listsTheCouponsBoundToTheCar() {
        login();
        api.reply("/api/user_app/v3/virtualCard/getCarBrandBindCouponList",
                "{\"code\":0,\"resList\":[{\"cardId\":9,\"couponName\":\"绑车洗车券\",\"carNumber\":\"苏A12345\"}]}");
        BandingCardListActivity a = open(BandingCardListActivity.class, new Intent().putExtra("carInfoId", 12L).putExtra("carNumber", "苏A12345"));
        // The plate extra, 苏A12345, heads the title text.
        assertEquals("苏A12345绑定卡券列表", ((TextView) a.findViewById(R.id.title)).getText().toString());
        View list = a.findViewById(R.id.my_coupon_fr_recycler);
        waitFor("the bound coupon", () -> rows(list).contains("绑车洗车券"));
        // The car id 12 travels from the carInfoId extra into the request body.
        assertTrue(sent("/api/user_app/v3/virtualCard/getCarBrandBindCouponList").body.contains("\"carInfoId\":12"));
    }
}
