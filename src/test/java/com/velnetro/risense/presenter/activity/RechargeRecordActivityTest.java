/*
 * Checks that the store recharge history lists each recharge with its store and result, and that
 * an empty first page shows the empty view instead of rows.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.velnetro.risense.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

public class RechargeRecordActivityTest extends CardsAppTest {

    /**
     * The stub endpoint that serves the recharge pages.
     */
    private static final String RECHARGES = "/api/user_app/store/getRechargeListPage";

    @Test
    public void listsTheStoreRecharges() {
        login();
        // One row has isSuccess 0 and the other isSuccess 1, so both result labels must appear
        // between the two rows.
        api.reply(RECHARGES, "{\"code\":0,\"total\":2,\"rechargeListList\":["
                + "{\"storeId\":5,\"storeName\":\"一号店\",\"createTime\":\"2024-05-01\",\"isSuccess\":0,\"rechargeAmount\":5000},"
                + "{\"storeId\":6,\"storeName\":\"二号店\",\"createTime\":\"2024-05-02\",\"isSuccess\":1,\"rechargeAmount\":2000}]}");
        RechargeRecordActivity a = open(RechargeRecordActivity.class, new Intent());
        View list = a.findViewById(R.id.recyclerview);
        // The rows fill in asynchronously, so the test waits until the second store's name is
        // shown before reading them all.
        waitFor("the recharge rows", () -> rows(list).contains("二号店"));
        List<String> shown = rows(list);
        assertTrue(shown.toString(), shown.contains("一号店") && shown.contains("充值成功") && shown.contains("充值失败"));
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyView() {
        login();
        // A total of 0 with an empty list is the case that shows the empty view.
        api.reply(RECHARGES, "{\"code\":0,\"total\":0,\"rechargeListList\":[]}");
        RechargeRecordActivity a = open(RechargeRecordActivity.class, new Intent());
        waitFor("the empty view", () -> a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }
}
