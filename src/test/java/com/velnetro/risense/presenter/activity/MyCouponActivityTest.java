package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class MyCouponActivityTest extends CardsAppTest {

    @Test
    public void listsTheUsersOwnCouponsFromTheServer() {
        login();
        api.reply("/api/user_app/v3/virtualCard/getCouponList",
                "{\"code\":0,\"total\":1,\"resList\":[{\"cardId\":9,\"couponName\":\"精洗券\",\"showNum\":\"10\"}]}");
        MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class, new Intent()).setup().get();
        View list = a.findViewById(R.id.my_coupon_fr_recycler);
        waitFor("the coupon row", () -> rows(list).contains("精洗券"));
        assertTrue(api.requests("/api/user_app/v3/virtualCard/getCouponList").stream()
                .anyMatch(r -> r.body.contains("\"tabFilterType\":\"FILTER_COUPON_OWN\"")));
    }
}
