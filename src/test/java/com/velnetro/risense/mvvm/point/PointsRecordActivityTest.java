/*
 * Checks the points history screen: rows from the getPointRec reply with signed amounts, and a
 * refused first page. The refused case sets a nonzero code, so the screen must both toast the
 * server's msg and fall back to its empty view.
 */
package com.velnetro.risense.mvvm.point;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.activity.CardsAppTest;

import host.Phone;

import org.junit.Test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PointsRecordActivityTest extends CardsAppTest {

    private static final String POINTS = "/api/user_app/user/getPointRec";

    @Test
    public void listsThePointRecords() {
        login();
        api.reply(POINTS, "{\"code\":0,\"total\":2,\"resList\":[{\"reason\":\"洗车奖励\",\"createTime\":\"2024-05-01\",\"changePoint\":5},"
                + "{\"reason\":\"积分抵扣\",\"createTime\":\"2024-05-02\",\"changePoint\":-3}]}");
        PointsRecordActivity a = open(PointsRecordActivity.class, new Intent());
        View list = a.findViewById(R.id.recycler);
        waitFor("the point rows", () -> rows(list).contains("洗车奖励"));
        // A positive changePoint of 5 is shown with its sign, as +5.
        assertTrue(rows(list).contains("+5"));
        View row = ((ViewGroup) list).getChildAt(0);
        // Both views must have room on screen and be covered by no other view.
        for (int id : new int[]{R.id.date, R.id.point}) { // date and points stand apart from the reason
            assertTrue(Phone.hasRoom(row.findViewById(id)));
            assertNull(Phone.coveredBy(row.findViewById(id)));
        }
        // The first request asks for page 1.
        assertTrue(sent(POINTS).body.contains("\"page\":1"));
    }

    @Test
    public void aRefusedFirstPageShowsTheServersMessageAndTheEmptyView() {
        login();
        api.reply(POINTS, "{\"code\":3,\"msg\":\"服务繁忙\"}");
        PointsRecordActivity a = open(PointsRecordActivity.class, new Intent());
        // Waiting for the toast also lets the refused load finish before the empty view is
        // checked.
        toast("服务繁忙");
        assertTrue(a.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);
    }
}
