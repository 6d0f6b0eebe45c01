/*
 * Checks the member-card details screen opened with a CardBagBean. It shows the bean's title and
 * level, fetches the logo and background, and lists the store's coupons from getStoreCouponList
 * with the server's balance. It then recharges, and cancels the card from the menu, which closes
 * the screen. Opened without a bean, the screen toasts an error and finishes. A logout after each
 * test clears the session.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.bean.CardBagBean;

import org.junit.After;
import org.junit.Test;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewMemberCardDetailsNewActivityTest extends CardsAppTest {

    private static final String STORE_COUPONS = "/api/user_app/v3/virtualCard/getStoreCouponList";

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    @Test
    public void showsTheCardWithItsCouponsAndSignsItOff() {
        login();
        api.reply(STORE_COUPONS, "{\"code\":0,\"balance\":3000,\"total\":1,\"resList\":[{\"cardId\":9,\"couponName\":\"精洗券\",\"showNum\":\"10\"}]}");
        CardBagBean card = new CardBagBean();
        card.setStoreId(12L);
        card.setTitle("东城洗车店");
        card.setContent("金卡");
        card.setYue(2500L);
        // The image addresses point at the same api, so their fetches can be seen with api.last.
        card.setHeadImage(api.url() + "/img/logo-12.png");
        card.setBgUrl(api.url() + "/img/bg-12.png");
        NewMemberCardDetailsNewActivity a = open(NewMemberCardDetailsNewActivity.class, new Intent().putExtra("bean", card));
        assertEquals("东城洗车店", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals("金卡", ((TextView) a.findViewById(R.id.content)).getText().toString());
        waitFor("the logo fetched", () -> api.last("/img/logo-12.png") != null);
        waitFor("the background fetched", () -> api.last("/img/bg-12.png") != null);
        // The store's coupons are listed below the card, and the server's balance replaces the card's.
        assertTrue(sent(STORE_COUPONS).body.contains("12"));
        View coupons = a.findViewById(R.id.my_coupon_fr_recycler);
        waitFor("the store's coupon", () -> rows(coupons).contains("精洗券"));
        // The server's balance of 3000 replaces the bean's 2500 and is shown as 30, one hundredth
        // of the value.
        assertEquals("30", ((TextView) a.findViewById(R.id.yue)).getText().toString());

        a.findViewById(R.id.now_submit).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CarWasherRechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12L, next.getLongExtra("storeId", -1));

        Phone.tap(a.findViewById(R.id.menu));
        // Choosing 注销卡 posts disableMembershipCard for store 12, then the toast shows and the
        // screen finishes.
        tapPopupItem("注销卡");
        assertTrue(sent("/api/user_app/store/disableMembershipCard").body.contains("\"storeId\":12"));
        toast("卡已注销");
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutACardItSaysSoAndCloses() {
        // Neither a login nor a bean extra is given here.
        NewMemberCardDetailsNewActivity a = open(NewMemberCardDetailsNewActivity.class, new Intent());
        toast("出错了，请稍后重试");
        assertTrue(a.isFinishing());
    }
}
