/*
 * Checks the membership-card details screen. Opened with a CardMemberBean for store 5, it asks for
 * that store's virtual cards and groups them into one tab per card type, with a count in each tab
 * title. It then lists the times card and cancels the membership from the menu. The reply is
 * registered before the screen opens, so the screen's first request gets it.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.adapter.CardMemberAdapter;

import org.junit.Test;

import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MemberCardDetailsActivityTest extends CardsAppTest {

    @Test
    public void showsTheCardsOfTheMembershipAndCancelsIt() {
        login();
        // The reply has a balance of 1250 and one card of each type, TIMES_CARD and SERVICE_CARD,
        // so each tab title ends in (1).
        api.reply("/api/user_app/card/getStoreVirtualCardList", "{\"code\":0,\"balance\":1250,\"virtualCardList\":["
                + "{\"cardId\":3,\"cardName\":\"洗车次卡\",\"cardType\":\"TIMES_CARD\",\"maxTimes\":10,\"remainTimes\":5},"
                + "{\"cardId\":4,\"cardName\":\"保养服务卡\",\"cardType\":\"SERVICE_CARD\",\"amount\":10000}]}");
        CardMemberAdapter.CardMemberBean card = new CardMemberAdapter.CardMemberBean(5L, "一号店", null, 1250L, "金卡", null);
        MemberCardDetailsActivity a = open(MemberCardDetailsActivity.class, new Intent().putExtra("bean", card));
        // The store id in the request body is the bean's first argument, 5L.
        assertTrue(sent("/api/user_app/card/getStoreVirtualCardList").body.contains("\"storeId\":5"));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        waitFor("the card tabs", () -> tabs.getTabCount() == 2);
        assertEquals("次卡(1)", tabs.getTabAt(0).getText().toString());
        assertEquals("服务卡(1)", tabs.getTabAt(1).getText().toString());
        waitFor("the times card", () -> {
            // The times tab's list is the first recycler_view under the window; the lambda retries
            // until that list exists and shows the card.
            List<View> lists = all(a.getWindow().getDecorView(), R.id.recycler_view);
            return !lists.isEmpty() && rows(lists.get(0)).contains("洗车次卡");
        });

        Phone.tap(a.findViewById(R.id.menu));
        tapPopupItem("注销");
        // Choosing 注销 in the menu popup posts the cancellation with the same store id 5, and the
        // success toast follows.
        assertTrue(sent("/api/user_app/store/disableMembershipCard").body.contains("\"storeId\":5"));
        toast("注销成功");
    }
}
