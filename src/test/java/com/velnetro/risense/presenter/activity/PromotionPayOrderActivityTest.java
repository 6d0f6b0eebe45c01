/*
 * Opens the flash-sale pay screen for order 77 with only_poll_result set and checks how it handles
 * the checkPayResult answer. PAYED must show the success text and leave the refresh control
 * hidden. CANCEL_TIMEOUT must show the timeout toast and finish the screen.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PromotionPayOrderActivityTest extends CardsAppTest {

    private static final String RESULT = "/api/user_app/v3/flashorder/checkPayResult";

    /**
     * With only_poll_result true, the screen asks checkPayResult on opening, with no pay tap in
     * between.
     */
    private static Intent pollOnly() {
        return new Intent().putExtra("order_id", 77L).putExtra("orderstr", "FS77").putExtra("only_poll_result", true);
    }

    @Test
    public void aPaidOrderShowsPaymentSuccess() {
        login();
        api.reply(RESULT, "{\"code\":0,\"orderStatus\":\"PAYED\"}");
        PromotionPayOrderActivity a = open(PromotionPayOrderActivity.class, pollOnly());
        TextView result = a.findViewById(R.id.tv_wait_result);
        waitFor("the paid result", () -> "支付成功".contentEquals(result.getText()));
        assertFalse(a.findViewById(R.id.disconnect_refresh).isShown()); // the title bar's own "刷新" stays
        // The check request must name the order id from the extra, 77.
        assertTrue(sent(RESULT).body.contains("77"));
    }

    @Test
    public void aTimedOutOrderSaysSoAndCloses() {
        login();
        api.reply(RESULT, "{\"code\":0,\"orderStatus\":\"CANCEL_TIMEOUT\"}");
        PromotionPayOrderActivity a = open(PromotionPayOrderActivity.class, pollOnly());
        toast("订单已超时");
        assertTrue(a.isFinishing());
    }
}
