/*
 * Checks the points history screen against scripted replies from the points endpoint: a gain and a
 * spend show their reasons and signed amounts, and an empty first page shows the empty view
 * instead of rows.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.velnetro.risense.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

public class AddPointListActivityTest extends CardsAppTest {

    private static final String POINTS = "/api/user_app/user/getPointRec";

    @Test
    public void listsPointsGainedAndSpent() {
        login();
        api.reply(POINTS, "{\"code\":0,\"resList\":[{\"reason\":\"洗车奖励\",\"createTime\":\"2024-05-01\",\"changePoint\":5},"
                + "{\"reason\":\"积分抵扣\",\"createTime\":\"2024-05-02\",\"changePoint\":-3}]}");
        AddPointListActivity a = open(AddPointListActivity.class, new Intent());
        View list = a.findViewById(R.id.recycler_view);
        waitFor("the point rows", () -> rows(list).contains("洗车奖励"));
        List<String> shown = rows(list);
        // A positive change gains a plus sign, 5 shown as +5, while -3 keeps its minus.
        assertTrue(shown.toString(), shown.contains("+5") && shown.contains("-3") && shown.contains("积分抵扣"));
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyView() {
        login();
        api.reply(POINTS, "{\"code\":0,\"resList\":[]}");
        AddPointListActivity a = open(AddPointListActivity.class, new Intent());
        // An empty resList on the first page is what switches the empty view on.
        waitFor("the empty view", () -> a.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }
}
