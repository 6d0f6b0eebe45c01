/*
 * Queues one entry each for the coupon use log and the gift log, then opens the screen. It finds
 * both coupon_fr_recycler lists in layout order, one per pager tab, and waits until each list,
 * measured at phone size through rows(), shows its entry.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.velnetro.risense.R;

import org.junit.Test;

import java.util.List;

public class CheckCouponAccountsActivityTest extends CardsAppTest {

    @Test
    public void listsTheUseAndGiftLogs() {
        login();
        api.reply("/api/user_app/v3/virtualCard/useLog", "{\"code\":0,\"total\":1,\"resList\":[{\"info\":\"精洗券在一号店使用\",\"strStatus\":\"已使用\",\"time\":\"2024-05-01\"}]}");
        api.reply("/api/user_app/v3/virtualCardShare/pageSentLog", "{\"code\":0,\"total\":1,\"resList\":[{\"info\":\"精洗券赠给好友\",\"strStatus\":\"已领取\",\"time\":\"2024-05-02\"}]}");
        CheckCouponAccountsActivity a = open(CheckCouponAccountsActivity.class, new Intent());
        List<View> lists = all(a.getWindow().getDecorView(), R.id.coupon_fr_recycler);
        waitFor("the use log", () -> rows(lists.get(0)).contains("精洗券在一号店使用"));
        waitFor("the gift log", () -> rows(lists.get(1)).contains("精洗券赠给好友"));
    }
}
