/*
 * Checks the wash record list against queued getWashOrderPage replies. The first test lists one
 * running order and one finished order. It then taps the running-order view and checks that the
 * started intent opens the guide screen with that order's id. The second test answers with an
 * empty first page and expects the list to be hidden in favour of the empty view. Each test logs
 * in first and logs out afterwards.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wash records: the user's wash orders, and the running one leads back to its session. */
public class CardWasherRecordActivityTest extends WashAppTest {

    /**
     * Logging out after each test keeps the logged-in user from leaking into later tests.
     */
    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    @Test
    public void listsTheOrdersAndTheRunningOneOpensItsSession() {
        login();
        // Order 42 is the running one (PAYED_WASHING, iotWorking 1) and order 41 is finished, so
        // only 42 should lead back to a session.
        api.reply("/api/user_app/v2/userOrder/getWashOrderPage", "{\"code\":0,\"resList\":["
                + "{\"orderId\":42,\"programName\":\"Quick\",\"showOrderNum\":\"W42\",\"status\":\"PAYED_WASHING\","
                + "\"priceCash\":1500,\"iotWorking\":1,\"iotWorkingStr\":\"洗车进行中\"},"
                + "{\"orderId\":41,\"programName\":\"Full\",\"showOrderNum\":\"W41\",\"status\":\"PAYED_FINISH\","
                + "\"priceCash\":2500,\"iotWorking\":0}]}");
        CardWasherRecordActivity a = Robolectric.buildActivity(CardWasherRecordActivity.class).setup().get();
        View list = a.findViewById(R.id.recyclerview);
        // Waiting for W41, the second row, means both rows have been bound before the texts are
        // read.
        waitFor("the orders", () -> texts(list).contains("W41"));
        List<String> shown = texts(list);
        // 已完成 is the text the list is expected to show for order 41's PAYED_FINISH status.
        assertTrue(shown.toString(), shown.contains("Quick") && shown.contains("已完成"));

        a.findViewById(R.id.washer_record_working).performClick();
        Intent session = next(a);
        assertEquals(CarWasherGuideActivity.class.getName(), session.getComponent().getClassName());
        // The session intent must carry the running order's id, 42, under order_id; 0 is the
        // default if it is missing.
        assertEquals(42L, session.getLongExtra("order_id", 0));
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyView() {
        login();
        api.reply("/api/user_app/v2/userOrder/getWashOrderPage", "{\"code\":0,\"resList\":[]}");
        CardWasherRecordActivity a = Robolectric.buildActivity(CardWasherRecordActivity.class).setup().get();
        // The list only goes GONE once the empty reply arrives, so the empty view is checked after
        // that wait.
        waitFor("the list hidden", () -> a.findViewById(R.id.recyclerview).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
    }
}
