/*
 * Pays a flash-sale order through the pay SDK after clearing PayManager's instance. The test logs
 * in and answers the pay-method endpoint with one WECHAT_APP cell and the pay endpoint with a
 * CP_UNION_PAY charge. It then opens the pay screen for order 77 and taps the cell. The SDK page
 * must start for result with PayManager.payRequestCode. SchemeActivity runs until it finishes, its
 * result is fed back, and the cancel_pay toast is expected.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.cydrpay.kotlin.PayManager;
import com.cytaza.cydrpay.kotlin.SchemeActivity;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A flash-sale order paid through the pay SDK, as the first pay of a fresh start, ends at the union-pay stand-in's cancel. */
public class PromotionPayOrderSdkPayTest extends ShopOrderTest {

    private static final String METHODS = "/api/user_app/v3/flashorder/getPayMethod";
    private static final String PAY = "/api/user_app/v3/flashorder/pay";

    @Test
    public void firstSdkPayOfAFreshStartReachesThePayPageAndEndsCancelled() {
        // This has to run before the screen opens, so the pay path is taken with no PayManager
        // instance set.
        PayManager.setInstance(null); // no screen has paid yet since the app started
        logIn();
        api.reply(METHODS, "{\"code\":0,\"storeId\":5,\"remainingTime\":600,\"totalPriceCash\":1200,"
                + "\"paySdkChannelType\":\"PAYSDK_CHANNEL_CYDRPAY\",\"payCommonCellBeanList\":[\"WECHAT_APP\"]}");
        // Both replies are registered before the screen opens, so the cell tap's pay request
        // already finds its answer.
        api.reply(PAY, "{\"code\":0,\"cydrCharge\":{\"code\":0,\"chargeId\":\"ch_9\",\"online\":1,\"payChannel\":\"CP_UNION_PAY\",\"sdkPayInfo\":\"{\\\"tn\\\":\\\"9\\\"}\"}}");
        PromotionPayOrderActivity activity = Robolectric.buildActivity(PromotionPayOrderActivity.class,
                new Intent().putExtra("order_id", 77L).putExtra("orderstr", "FS77")).setup().get();
        RecyclerView cells = activity.findViewById(R.id.pay_method_recycler);
        // The single WECHAT_APP cell must be in the adapter and laid out before child 0 can be
        // tapped.
        waitFor("the pay cells", () -> cells.getAdapter() != null && cells.getAdapter().getItemCount() == 1);
        layOut(cells);

        cells.getChildAt(0).performClick();
        waitFor("the pay sdk", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertTrue(sent(PAY).body.contains("WECHAT_APP"));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PayManager.payRequestCode, started.requestCode);

        // SchemeActivity runs on the intent the pay screen sent and finishes by itself; its result
        // code and data are then passed back as the returning result.
        SchemeActivity pay = Robolectric.buildActivity(SchemeActivity.class, started.intent).setup().get();
        waitFor("the pay answer", pay::isFinishing);
        shadowOf(activity).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // The toast is matched against the cancel_pay string resource, not a literal.
        toast(activity.getString(R.string.cancel_pay));
    }
}
