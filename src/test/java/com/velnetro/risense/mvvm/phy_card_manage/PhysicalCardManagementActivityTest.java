/*
 * Exercises the physical-card list: its rows, the report-loss flow, a filter popup that can empty
 * the list, and the entries that start other screens. Every test logs in, sets the page reply,
 * opens the activity and waits for card 8800123 before acting. A second reply for the same path
 * serves the reload that a filter triggers, so the empty-page case needs no second activity.
 */
package com.velnetro.risense.mvvm.phy_card_manage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velnetro.risense.R;
import com.velnetro.risense.common.zxing.QrCodeActivity;
import com.velnetro.risense.presenter.activity.CardsAppTest;
import com.velnetro.risense.presenter.activity.InnerBrowserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhysicalCardManagementActivityTest extends CardsAppTest {

    @Test
    public void listsTheCardsAndReportsOneLost() {
        login();
        api.reply("/api/user_app/v3/physicalCard/page", "{\"code\":0,\"total\":1,\"resList\":"
                + "[{\"cardId\":21,\"cardNum\":\"8800123\",\"cardStatus\":\"NORMAL\",\"createTime\":1714521600000,\"strType\":\"储值卡\",\"title\":\"一号店\"}]}");
        PhysicalCardManagementActivity a = open(PhysicalCardManagementActivity.class, new Intent());
        View list = a.findViewById(R.id.physical_card_recycler_view);
        waitFor("the card row", () -> rows(list).contains("8800123"));
        // A NORMAL card shows 使用中 and a 挂失 button; the check that 已挂失 is absent is needed because
        // 挂失 alone also matches inside 已挂失.
        assertTrue(rows(list).toString(), rows(list).contains("使用中") && rows(list).contains("挂失") && !rows(list).contains("已挂失"));

        // Clicks the status button of the first row, which asks for confirmation in a dialog
        // instead of sending at once.
        all(list, R.id.bt_item_update_status).get(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The positive button sends reportLoss; its body must name card 21 and the REPORT_LOSS
        // action.
        confirm.findViewById(R.id.positive).performClick();
        String body = sent("/api/user_app/v3/physicalCard/reportLoss").body;
        assertTrue(body, body.contains("\"cardId\":21") && body.contains("REPORT_LOSS"));
        // After the reply the row is redrawn from the new state and shows both 已挂失 and 正常.
        waitFor("the card shown lost", () -> rows(list).contains("已挂失") && rows(list).contains("正常"));
    }

    @Test
    public void aFilterWithNoCardsShowsTheEmptyView() {
        login();
        api.reply("/api/user_app/v3/physicalCard/page", "{\"code\":0,\"total\":1,\"resList\":"
                + "[{\"cardId\":21,\"cardNum\":\"8800123\",\"cardStatus\":\"NORMAL\",\"createTime\":1714521600000}]}");
        PhysicalCardManagementActivity a = open(PhysicalCardManagementActivity.class, new Intent());
        View list = a.findViewById(R.id.physical_card_recycler_view);
        waitFor("the card row", () -> rows(list).contains("8800123"));

        // Set before the filter is picked, so the reload that 仅看消费 triggers gets an empty page
        // with total 0.
        api.reply("/api/user_app/v3/physicalCard/page", "{\"code\":0,\"total\":0,\"resList\":[]}");
        Phone.tap(a.findViewById(R.id.ll_right_screen));
        tapPopupItem("仅看消费");
        waitFor("the empty view", () -> a.findViewById(R.id.physical_card_management_empty).getVisibility() == View.VISIBLE);
        // The empty view replaces the list: the list goes GONE rather than staying visible with no
        // rows.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void theBindEntryTheCardsInstructionsAndTheFilterOpen() {
        login();
        api.reply("/api/user_app/v3/physicalCard/page", "{\"code\":0,\"total\":1,\"resList\":"
                + "[{\"cardId\":21,\"cardNum\":\"8800123\",\"cardStatus\":\"NORMAL\",\"createTime\":1714521600000,\"cardUrl\":\"https://card.example/21\"}]}");
        PhysicalCardManagementActivity a = open(PhysicalCardManagementActivity.class, new Intent());
        View list = a.findViewById(R.id.physical_card_recycler_view);
        // Waits on the instructions view itself, so the row exists before it is tapped.
        waitFor("the card row", () -> all(list, R.id.ll_item_instructions).size() == 1);
        // Lets the row finish drawing so that the tap finds it laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the row is drawn

        Phone.tap(all(list, R.id.ll_item_instructions).get(0));
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(InnerBrowserActivity.class.getName(), page.getComponent().getClassName());
        // The url extra carries cardUrl unchanged.
        assertEquals("https://card.example/21", page.getStringExtra("url"));
        Phone.tap(a.findViewById(R.id.ll_bind_physical_card));
        // The bind entry opens the QR scanner screen.
        assertEquals(QrCodeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Phone.tap(a.findViewById(R.id.ll_right_screen));
        tapPopupItem("仅看消费");
        // The 仅看消费 filter is sent as ONLYUSE in the page request.
        waitFor("the filtered page", () -> sent("/api/user_app/v3/physicalCard/page").body.contains("ONLYUSE"));
    }
}
