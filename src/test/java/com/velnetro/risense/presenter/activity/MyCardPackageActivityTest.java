package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyCardPackageActivityTest extends CardsAppTest {

    @Test
    public void countsTheCardsInTheTabsAndUsesATimesCard() {
        login();
        api.reply("/api/user_app/card/count", "{\"code\":0,\"memberShipCard\":3,\"timesCard\":2}");
        api.reply("/api/user_app/card/getMembershipCard", "{\"code\":0,\"membershipCardList\":[]}");
        api.reply("/api/user_app/card/getVirtualCardList", "{\"code\":0,\"total\":1,\"virtualCardList\":"
                + "[{\"cardId\":3,\"cardName\":\"洗车次卡\",\"cardType\":\"TIMES_CARD\",\"maxTimes\":10,\"remainTimes\":5}]}");
        MyCardPackageActivity a = open(MyCardPackageActivity.class, new Intent());
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        waitFor("the counts", () -> "会员卡(3)".contentEquals(tabs.getTabAt(0).getText()));
        assertEquals("卡券(2)", tabs.getTabAt(1).getText().toString());

        List<View> lists = all(a.getWindow().getDecorView(), R.id.recyclerview);
        View virtual = lists.get(lists.size() - 1);
        waitFor("the times card", () -> rows(virtual).contains("洗车次卡"));
        all(virtual, R.id.toUse).get(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UseVirtualActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3L, next.getLongExtra("cardId", -1));
    }
}
