/*
 * Checks the coupon screen. Each tab asks getCouponList with a tabFilterType, and a new sort
 * chosen from the iv_scan popup reloads all three tabs. With the FILTER_COUPON_OTHER filter, kinds
 * from liftCardType are added as sub-tabs. Two tests check that a row reused after a re-sort takes
 * on the new coupon's bind button and guide. Each test registers its replies, logs in and opens
 * the screen fresh.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;

import host.Phone;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCouponActivityTest extends CardsAppTest {

    @Test
    public void listsTheUsersOwnCouponsFromTheServer() {
        login();
        api.reply("/api/user_app/v3/virtualCard/getCouponList",
                "{\"code\":0,\"total\":1,\"resList\":[{\"cardId\":9,\"couponName\":\"精洗券\",\"showNum\":\"10\"}]}");
        MyCouponActivity a = open(MyCouponActivity.class, new Intent());
        View list = a.findViewById(R.id.my_coupon_fr_recycler);
        waitFor("the coupon row", () -> rows(list).contains("精洗券"));
        // The check looks through every request to the path, since more than one tab asks it; one
        // of them must carry FILTER_COUPON_OWN.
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
        // A tab counts as reloaded only once a request carrying its filter type also carries
        // SORT_OVERTIME_ADD, the value sent for 按快过期正序.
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
        // The two server kinds plus one more tab make three, so 保养, the second server kind, sits
        // at index 2.
        waitFor("the kinds", () -> kinds.getTabCount() == 3);
        assertEquals("保养", kinds.getTabAt(2).getText().toString());

        // Selecting that kind asks for coupons with subFilterType 保养.
        kinds.getTabAt(2).select();
        waitFor("the kind asked for", () -> api.requests("/api/user_app/v3/virtualCard/getCouponList").stream()
                .anyMatch(r -> r.body.contains("\"subFilterType\":\"保养\"")));
    }

    /** After a new sort the row of a coupon only its store binds shows one the user can bind: a tap on 绑定车辆 asks for the cars to bind. */
    @Test
    @Config(qualifiers = "h1280dp") // a tall phone: the opened coupon is wholly on the screen
    public void theBindButtonWorksAgainWhenAStoreBoundCouponsRowShowsABindableOne() {
        login();
        // A coupon its store has bound to a car, with status COUPON_STORE_BINDED.
        api.reply("/api/user_app/v3/virtualCard/getCouponList", "{\"code\":0,\"total\":1,\"resList\":[{\"cardId\":9,"
                + "\"couponName\":\"门店绑车券\",\"bindStatus\":\"COUPON_STORE_BINDED\",\"carNumber\":\"京A12345\"}]}");
        MyCouponActivity a = open(MyCouponActivity.class, new Intent());
        View list = a.findViewById(R.id.my_coupon_fr_recycler);
        waitFor("the coupon row", () -> rows(list).contains("门店绑车券"));
        Phone.tap(all(list, R.id.more_or_less_ll).get(0)); // opened, its button says only the store binds it
        rows(list);
        // Opened, this coupon's bind button is disabled.
        assertFalse(all(list, R.id.bind_Car).get(0).isEnabled());

        api.reply("/api/user_app/v3/virtualCard/getCouponList", "{\"code\":0,\"total\":1,\"resList\":[{\"cardId\":10,"
                + "\"couponName\":\"可绑车券\",\"bindStatus\":\"COUPON_CAN_BIND\",\"isPlatFormCoupon\":0}]}");
        a.findViewById(R.id.iv_scan).performClick();
        tapPopupItem("按快过期正序");
        waitFor("the new coupon in the row", () -> rows(list).contains("可绑车券"));
        Phone.tap(all(list, R.id.more_or_less_ll).get(0));
        rows(list);
        Phone.tap(all(list, R.id.bind_Car).get(0));
        // Tapping bind now asks listCarByCard for card 10, so the reused row's button works again.
        assertTrue(sent("/api/user_app/v3/carBindCard/listCarByCard").body.contains("\"cardId\":10"));
    }

    /** The guide of a coupon for one store opens that store; after a new sort its row shows a coupon for many stores, whose guide opens none. */
    @Test
    @Config(qualifiers = "h1280dp") // a tall phone: the row's guide is wholly on the screen
    public void theGuideOfACrossStoreCouponOpensNoStoreOnARowThatShowedAOneStoreCoupon() {
        login();
        // A one-store coupon, with isCrossCard 0 and storeId 7.
        api.reply("/api/user_app/v3/virtualCard/getCouponList", "{\"code\":0,\"total\":1,\"resList\":[{\"cardId\":9,"
                + "\"couponName\":\"单店券\",\"storeId\":7,\"isCrossCard\":0,\"couponGuide\":\"到店使用\"}]}");
        MyCouponActivity a = open(MyCouponActivity.class, new Intent());
        View list = a.findViewById(R.id.my_coupon_fr_recycler);
        waitFor("the coupon row", () -> rows(list).contains("到店使用"));
        Phone.tap(all(list, R.id.coupon_guide).get(0));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreNewActivity.class.getName(), store.getComponent().getClassName());
        // The store screen receives the coupon's store id 7 under the key storeid.
        assertEquals(7L, store.getLongExtra("storeid", 0));

        api.reply("/api/user_app/v3/virtualCard/getCouponList", "{\"code\":0,\"total\":1,\"resList\":[{\"cardId\":10,"
                + "\"couponName\":\"通用券\",\"isCrossCard\":1,\"couponGuide\":\"多店通用\"}]}");
        a.findViewById(R.id.iv_scan).performClick();
        tapPopupItem("按快过期正序");
        waitFor("the new coupon in the row", () -> rows(list).contains("多店通用"));
        Phone.tap(all(list, R.id.coupon_guide).get(0));
        // On the reused row, the cross-store coupon's guide starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
