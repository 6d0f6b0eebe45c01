/*
 * Checks DetailsofrefundsActivity for an order whose refund the staff has agreed to. The reply's
 * status and fields must turn btn2 into a 取消退款 button and fill the time and logistics views. The
 * logistics link only toasts when there is no shipment. Cancelling goes through a dialog, sends
 * the cancel request and makes the screen load the refund again.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DetailsofrefundsActivityTest extends ShopOrderTest {

    private static final String INFO = "/api/user_app/v2/userOrder/productBackInfo";

    @Test
    public void agreedRefundIsShownAndCancelled() {
        logIn();
        // STAFF_AGREE is the status that gives btn2 its 取消退款 label. The reply has no logistics
        // number, so tv_logistics_number shows 无.
        api.reply(INFO, "{\"code\":0,\"backStatus\":\"STAFF_AGREE\",\"createTime\":\"2026-12-14 10:00\",\"amount\":2500,"
                + "\"note\":\"破损\",\"contactPhone\":\"13800000001\"}");
        // The order id goes under the key "order=", with the equals sign as part of the key.
        DetailsofrefundsActivity activity = Robolectric.buildActivity(DetailsofrefundsActivity.class,
                new Intent().putExtra("order=", 41L)).setup().get();
        TextView cancel = activity.findViewById(R.id.btn2);
        waitFor("the refund", () -> cancel.getText().toString().equals("取消退款"));
        // The info request must carry the order id, 41.
        assertTrue(sent(INFO).body.contains("41"));
        assertEquals("2026-12-14 10:00", ((TextView) activity.findViewById(R.id.tv_refundtime)).getText().toString());
        assertEquals("无", ((TextView) activity.findViewById(R.id.tv_logistics_number)).getText().toString());

        activity.findViewById(R.id.tv_lookwl).performClick();
        toast("物流不存在");

        // Counts the info requests made so far, so that a reload after the cancel can be detected.
        int loads = api.requests(INFO).size();
        cancel.performClick();
        // tv_certain confirms the dialog that the cancel button opened.
        tapDialog(R.id.tv_certain);
        assertTrue(sent("/api/user_app/v2/productBack/cancel").body.contains("41"));
        waitFor("the refund reloaded", () -> api.requests(INFO).size() > loads);
    }
}
