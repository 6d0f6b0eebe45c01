package com.velnetro.risense.mvvm.balance;

import android.content.Intent;
import android.view.View;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.activity.CardsAppTest;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BalanceDetailActivityTest extends CardsAppTest {

    private static final String LOG = "/api/user_app/v3/storeRecharge/balanceLog";

    @Test
    public void listsTheBalanceRecords() {
        login();
        api.reply(LOG, "{\"code\":0,\"total\":1,\"resList\":[{\"recordName\":\"充值\",\"recordMoney\":\"+100.00\",\"recordDate\":\"2024-05-01\",\"storeName\":\"一号店\"}],"
                + "\"conditionList\":[]}");
        BalanceDetailActivity a = open(BalanceDetailActivity.class, new Intent());
        View list = a.findViewById(R.id.balance_detail_recycler_view);
        waitFor("the balance row", () -> rows(list).contains("充值"));
        assertTrue(rows(list).contains("一号店"));
        assertFalse("no retry on a loaded list", texts(a.getWindow().getDecorView()).contains("刷新"));
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyView() {
        login();
        api.reply(LOG, "{\"code\":0,\"total\":0,\"resList\":[]}");
        BalanceDetailActivity a = open(BalanceDetailActivity.class, new Intent());
        waitFor("the empty view", () -> a.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);
    }
}
