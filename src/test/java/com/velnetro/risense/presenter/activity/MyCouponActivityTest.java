package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyCouponActivityTest extends CardsAppTest {

    @Test
    public void listsTheUsersOwnCouponsFromTheServer() {
        login();
        api.reply("/api/user_app/v3/virtualCard/getCouponList",
                "{\"code\":0,\"total\":1,\"resList\":[{\"cardId\":9,\"couponName\":\"精洗券\",\"showNum\":\"10\"}]}");
        MyCouponActivity a = open(MyCouponActivity.class, new Intent());
        View list = a.findViewById(R.id.my_coupon_fr_recycler);
        waitFor("the coupon row", () -> rows(list).contains("精洗券"));
        assertTrue(api.requests("/api/user_app/v3/virtualCard/getCouponList").stream()
                .anyMatch(r -> r.body.contains("\"tabFilterType\":\"FILTER_COUPON_OWN\"")));
    }

    @Test
    public void aNewSortOrderReloadsEveryTab() {
        login();
        api.reply("/api/user_app/v3/virtualCard/getCouponList", "{\"code\":0,\"total\":0,\"resList\":[]}");
        MyCouponActivity a = open(MyCouponActivity.class, new Intent());
        sent("/api/user_app/v3/virtualCard/getCouponList");
        a.findViewById(R.id.iv_scan).performClick();
        tapPopupItem("按快过期正序");
        for (String tab : new String[]{"FILTER_COUPON_OWN", "FILTER_COUPON_STORE", "FILTER_COUPON_OTHER"}) {
            waitFor(tab + " reloaded", () -> api.requests("/api/user_app/v3/virtualCard/getCouponList").stream()
                    .anyMatch(r -> r.body.contains("SORT_OVERTIME_ADD") && r.body.contains(tab)));
        }
    }

    @Test
    public void lifeCouponsAreSortedIntoTheServersKinds() {
        login();
        api.reply("/api/user_app/v3/virtualCard/getCouponList", "{\"code\":0,\"total\":0,\"resList\":[]}");
        api.reply("/api/user_app/v3/virtualCard/liftCardType", "{\"code\":0,\"typeList\":[\"加油\",\"保养\"]}");
        MyCouponActivity a = open(MyCouponActivity.class, new Intent().putExtra("tabFilterType", "FILTER_COUPON_OTHER"));
        TabLayout kinds = a.findViewById(R.id.nearby_dragview_header_tablayout);
        waitFor("the kinds", () -> kinds.getTabCount() == 3);
        assertEquals("保养", kinds.getTabAt(2).getText().toString());

        kinds.getTabAt(2).select();
        waitFor("the kind asked for", () -> api.requests("/api/user_app/v3/virtualCard/getCouponList").stream()
                .anyMatch(r -> r.body.contains("\"subFilterType\":\"保养\"")));
    }
}
