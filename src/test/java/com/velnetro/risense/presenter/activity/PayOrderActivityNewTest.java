/*
 * Tests the order pay screen. open(balance) logs in and answers the channel endpoint with a total
 * of 1200, the given balance, and two cells, BALANCE and WECHAT_APP. It then opens the screen for
 * order 100 and waits until both cells are laid out. The first test pays with the WECHAT_APP cell,
 * runs the pay SDK's SchemeActivity until it finishes, feeds its result back, and expects a cancel
 * toast with no polling. The second test taps BALANCE with 500 against 1200 and expects the
 * not-enough dialog and no balance pay request.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.cydrpay.kotlin.PayManager;
import com.cytaza.cydrpay.kotlin.SchemeActivity;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order ends at the pay stand-in's answer: the union-pay stand-in cancels. */
public class PayOrderActivityNewTest extends ShopOrderTest {

    private static final String CHANNEL = "/api/user_app/v3/pay/GetNoPayOverTimeAndPayChannel";
    private static final String PAY = "/api/user_app/v3/pay/payOrder";

    private PayOrderActivityNew open(long balance) {
        logIn();
        // The amounts are in cents, and remainingTime is in milliseconds: 3930000 ms is 3930 s, or
        // 65 minutes, which the timer shows as 1 hour 5 minutes.
        api.reply(CHANNEL, "{\"code\":0,\"storeId\":5,\"isIot\":0,\"hasWater\":0,\"remainingTime\":3930000,\"totalPriceCash\":1200,"
                + "\"balance\":" + balance + ",\"paySdkChannelType\":\"PAYSDK_CHANNEL_CYDRPAY\",\"payCommonCellBeanList\":[\"BALANCE\",\"WECHAT_APP\"]}");
        PayOrderActivityNew activity = Robolectric.buildActivity(PayOrderActivityNew.class,
                new Intent().putExtra("order=", 100L).putExtra("orderstr", "NO100")).setup().get();
        // The order id from the "order=" extra, 100, must appear in the channel request.
        assertTrue(sent(CHANNEL).body.contains("100"));
        RecyclerView cells = activity.findViewById(R.id.pay_method_recyler);
        waitFor("the pay cells", () -> cells.getAdapter() != null && cells.getAdapter().getItemCount() == 2);
        layOut(cells);
        return activity;
    }

    @Test
    public void orderPaidThroughThePaySdkEndsCancelled() {
        PayOrderActivityNew activity = open(0);
        TextView timer = activity.findViewById(R.id.tv_timer);
        assertTrue(timer.getText().toString(), timer.getText().toString().startsWith("（请在1小时5分钟"));
        // The replace maps a full-width yen sign to the plain one, so 1200 cents passes as 12.00
        // under either sign.
        assertEquals("¥12.00", ((TextView) activity.findViewById(R.id.tv_paymoney)).getText().toString().replace("￥", "¥"));
        assertFalse(activity.findViewById(R.id.btn_lookorder).isShown()); // the result's 查看订单 shows only after paying
        assertFalse(activity.findViewById(R.id.refresh).isShown()); // the title bar's own "刷新" stays

        // The pay reply is registered before the tap; its sdkPayInfo is itself a JSON string
        // carried inside the reply.
        api.reply(PAY, "{\"code\":0,\"cydrCharge\":{\"code\":0,\"chargeId\":\"ch_1\",\"online\":1,\"payChannel\":\"CP_UNION_PAY\",\"sdkPayInfo\":\"{\\\"tn\\\":\\\"201912\\\"}\"}}");
        RecyclerView cells = activity.findViewById(R.id.pay_method_recyler);
        // Cells follow the reply's list order, so child 1 is WECHAT_APP and child 0 is BALANCE.
        cells.getChildAt(1).performClick();
        assertTrue(sent(PAY).body.contains("WECHAT_APP"));
        waitFor("the pay sdk", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The SDK page is started for result with PayManager.payRequestCode, and the same code is
        // passed back below.
        assertEquals(PayManager.payRequestCode, started.requestCode);

        // SchemeActivity runs on the very intent the pay screen sent and finishes by itself; its
        // result code and data are then handed back as the returning result.
        SchemeActivity pay = Robolectric.buildActivity(SchemeActivity.class, started.intent).setup().get();
        waitFor("the pay answer", pay::isFinishing);
        shadowOf(activity).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        toast("已取消支付");
        // After a cancel the screen must not start polling the order.
        assertNull(api.last("/api/user_app/v3/order/pollingOrder"));
    }

    @Test
    public void balanceTooLowAsksForARecharge() {
        PayOrderActivityNew activity = open(500);
        RecyclerView cells = activity.findViewById(R.id.pay_method_recyler);
        // A balance of 500 is below the total of 1200, so tapping BALANCE shows the dialog and
        // does not pay.
        cells.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.balance_not_enough_tip),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertNull(api.last("/api/user_app/v2/order/orderBalancePay"));
    }
}
