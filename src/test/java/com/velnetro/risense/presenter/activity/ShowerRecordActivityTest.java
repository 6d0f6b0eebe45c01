/*
 * Checks the shower-order history screen against scripted replies for the shower-order page
 * endpoint. For a logged-in user, the first request asks for page 1 and both orders appear with
 * their status texts. Clicking the running order's status then opens the session screen with that
 * order's id. A refused first page shows the server's message as a toast, and the empty view
 * appears. Each test ends with a logout so that no user carries over into the next one.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shower records: the user's shower orders, and the running one leads back to its session. */
public class ShowerRecordActivityTest extends WashAppTest {

    private static final String PAGE = "/api/user_app/v3/userOrder/pageShowerOrder";

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    @Test
    public void listsTheShowersAndTheRunningOneOpensItsSession() {
        login();
        api.reply(PAGE, "{\"code\":0,\"resList\":["
                + "{\"orderId\":61,\"orderShowNum\":\"S61\",\"orderStatus\":\"PAYED_WASHING\",\"roomNum\":\"3号\",\"totalPriceCash\":800},"
                + "{\"orderId\":60,\"orderShowNum\":\"S60\",\"orderStatus\":\"PAYED_FINISH\",\"totalPriceCash\":600}]}");
        ShowerRecordActivity a = Robolectric.buildActivity(ShowerRecordActivity.class).setup().get();
        // The request body doubles as the assertion's failure message, so a wrong page shows what
        // was sent.
        assertTrue(sent(PAGE).body, sent(PAGE).body.contains("\"page\":1"));
        View list = a.findViewById(R.id.water_record_recyclerview);
        waitFor("the showers", () -> texts(list).contains("S60"));
        assertTrue(texts(list).toString(), texts(list).contains("3号") && texts(list).contains("淋浴中") && texts(list).contains("已完成"));

        // findViewById returns the first matching view, and the assertions below show that it
        // belongs to the running order 61.
        a.findViewById(R.id.item_status_working_tv).performClick();
        Intent session = next(a);
        assertEquals(CarWasherGuideActivity.class.getName(), session.getComponent().getClassName());
        assertEquals(61L, session.getLongExtra("order_id", 0));
    }

    @Test
    public void aRefusedFirstPageShowsTheServersMessageAndTheEmptyView() {
        login();
        api.reply(PAGE, "{\"code\":1,\"msg\":\"服务繁忙\"}");
        ShowerRecordActivity a = Robolectric.buildActivity(ShowerRecordActivity.class).setup().get();
        // The message arrives as a toast after the reply, so it is polled rather than checked at
        // once.
        waitFor("the message", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
    }
}
