/*
 * Lists user 7's water orders from one canned page and drives the row's two actions. The open-door
 * text posts the order id and toasts the reply's msg. The working text opens
 * CarWasherGuideActivity for that order. An empty first page hides the list and shows the empty
 * view.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The water records: the user's water orders, opening a dispenser's door, back to a running one. */
public class WaterRecordActivityTest extends WashAppTest {

    /**
     * Path of the paged order list; each test sets its reply before opening the screen.
     */
    private static final String PAGE = "/api/user_app/v3/userOrder/pageWaterOrder";

    /**
     * Logs out after each test so that user 7's session does not reach the next test through
     * AppContext.
     */
    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    @Test
    public void listsTheOrdersOpensTheDoorAndLeadsBackToTheRunningOne() {
        login();
        // canOpenDoor and iotWorking are both 1 here, and the test later clicks the open-door text
        // and the working text.
        api.reply(PAGE, "{\"code\":0,\"resList\":[{\"orderId\":71,\"orderShowNum\":\"W71\",\"orderStatus\":\"PAYED_WP1_WORKING\","
                + "\"waterLiters\":1500,\"canOpenDoor\":1,\"iotWorking\":1,\"iotWorkingStr\":\"停止加水\",\"totalPriceCash\":200}]}");
        api.reply("/api/user_app/v3/iot/wp1OpenDoor", "{\"code\":0,\"msg\":\"门已打开\"}");
        WaterRecordActivity a = Robolectric.buildActivity(WaterRecordActivity.class).setup().get();
        assertEquals("打水记录", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        View list = a.findViewById(R.id.water_record_recyclerview);
        waitFor("the orders", () -> texts(list).contains("W71"));
        // waterLiters 1500 shows as "1.50L": the value divided by 1000, with two decimals.
        assertTrue(texts(list).toString(), texts(list).contains("1.50L"));

        a.findViewById(R.id.water_open_door_tv).performClick();
        assertTrue(sent("/api/user_app/v3/iot/wp1OpenDoor").body.contains("71"));
        waitFor("the server's answer", () -> "门已打开".equals(ShadowToast.getTextOfLatestToast()));

        a.findViewById(R.id.water_record_working).performClick();
        // next waits for the activity launched from the click and returns its intent.
        Intent session = next(a);
        assertEquals(CarWasherGuideActivity.class.getName(), session.getComponent().getClassName());
        // The extra holds the row's orderId 71, not its shown number W71.
        assertEquals(71L, session.getLongExtra("order_id", 0));
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyView() {
        login();
        api.reply(PAGE, "{\"code\":0,\"resList\":[]}");
        WaterRecordActivity a = Robolectric.buildActivity(WaterRecordActivity.class).setup().get();
        // Waits for the list to hide, which happens only once the empty page has been read.
        waitFor("the list hidden", () -> a.findViewById(R.id.water_record_recyclerview).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
    }
}
