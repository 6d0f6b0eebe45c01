/*
 * Checks the card package screen. Its two tabs hold member cards from getMembershipCard and
 * virtual cards from getVirtualCardList, and card/count supplies the numbers in the tab titles. A
 * member row opens MemberCardDetailsActivity with a CardMemberBean, and its pay view opens
 * CarWasherRechargeActivity for that store. A times card's use button opens UseVirtualActivity
 * with its card id. A logout after each test clears the session.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.presenter.adapter.CardMemberAdapter;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCardPackageActivityTest extends CardsAppTest {

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    @Test
    public void listsTheMemberCardsWithTheirImagesAndOpensOne() {
        login();
        api.reply("/api/user_app/card/getMembershipCard", "{\"code\":0,\"total\":1,\"membershipCardList\":[{\"storeId\":12,"
                + "\"storeName\":\"东城洗车店\",\"levelName\":\"金卡\",\"balance\":2500,"
                + "\"storeLogo\":\"${server}/img/logo-12.png\",\"bgUrl\":\"${server}/img/bg-12.png\"}]}");
        MyCardPackageActivity a = open(MyCardPackageActivity.class, new Intent());
        // The member list is the first recyclerview found under the window.
        View members = all(a.getWindow().getDecorView(), R.id.recyclerview).get(0);
        waitFor("the member card", () -> rows(members).contains("东城洗车店"));
        // The balance 2500 is shown as 25元, one hundredth of the value the server sent.
        assertTrue(rows(members).toString(), rows(members).containsAll(Arrays.asList("金卡", "25元")));
        // The store logo and the card background are fetched from the addresses the server gave.
        waitFor("the logo fetched", () -> api.last("/img/logo-12.png") != null);
        waitFor("the background fetched", () -> api.last("/img/bg-12.png") != null);

        rows(members);
        // Tapping the row's item view opens the details screen for store 12.
        Phone.tap(all(members, R.id.item).get(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MemberCardDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12L, (long) ((CardMemberAdapter.CardMemberBean) next.getSerializableExtra("bean")).getStoreId());
        // The row's pay view starts the recharge screen with storeId 12; the -1 default shows up
        // only if the extra is missing.
        all(members, R.id.pay_tv).get(0).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(CarWasherRechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12L, next.getLongExtra("storeId", -1));
    }

    @Test
    public void aRefusedMemberListSaysWhy() {
        login();
        api.reply("/api/user_app/card/getMembershipCard", "{\"code\":1,\"msg\":\"会员卡服务维护中\"}");
        open(MyCardPackageActivity.class, new Intent());
        toast("会员卡服务维护中");
    }

    @Test
    public void countsTheCardsInTheTabsAndUsesATimesCard() {
        login();
        // The counts 3 and 2 appear as 会员卡(3) and 卡券(2) in the tab titles.
        api.reply("/api/user_app/card/count", "{\"code\":0,\"memberShipCard\":3,\"timesCard\":2}");
        // An empty member list leaves rows only in the virtual list.
        api.reply("/api/user_app/card/getMembershipCard", "{\"code\":0,\"membershipCardList\":[]}");
        api.reply("/api/user_app/card/getVirtualCardList", "{\"code\":0,\"total\":1,\"virtualCardList\":"
                + "[{\"cardId\":3,\"cardName\":\"洗车次卡\",\"cardType\":\"TIMES_CARD\",\"maxTimes\":10,\"remainTimes\":5}]}");
        MyCardPackageActivity a = open(MyCardPackageActivity.class, new Intent());
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        waitFor("the counts", () -> "会员卡(3)".contentEquals(tabs.getTabAt(0).getText()));
        assertEquals("卡券(2)", tabs.getTabAt(1).getText().toString());

        List<View> lists = all(a.getWindow().getDecorView(), R.id.recyclerview);
        // The virtual-card page's list is taken as the last recyclerview under the window.
        View virtual = lists.get(lists.size() - 1);
        waitFor("the times card", () -> rows(virtual).contains("洗车次卡"));
        Phone.tap(tabs.getTabAt(1).view);
        // The pager slides to the tab's page as its frames are drawn (Robolectric draws none: one is done here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewPager) a.findViewById(R.id.viewPager)).computeScroll();
        Phone.tap(all(virtual, R.id.toUse).get(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UseVirtualActivity.class.getName(), next.getComponent().getClassName());
        // The use button passes card id 3 from the reply.
        assertEquals(3L, next.getLongExtra("cardId", -1));
    }
}
