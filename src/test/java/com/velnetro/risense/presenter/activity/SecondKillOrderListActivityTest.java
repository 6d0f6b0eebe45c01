package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SecondKillOrderListActivityTest extends CardsAppTest {

    @Test
    public void theGivenStatusOpensItsTabAndAsksForThoseOrders() {
        login();
        api.reply("/api/user_app/v3/flashorder/getOrderList", "{\"code\":0,\"total\":0,\"resList\":[]}");
        SecondKillOrderListActivity a = open(SecondKillOrderListActivity.class, new Intent().putExtra("status", 0));
        TabLayout tabs = a.findViewById(R.id.order_tab);
        assertEquals("待付款", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        waitFor("the unpaid orders asked for", () -> api.requests("/api/user_app/v3/flashorder/getOrderList").stream()
                .anyMatch(r -> r.body.contains("\"orderStatus\":\"NO_PAY\"")));
    }
}
