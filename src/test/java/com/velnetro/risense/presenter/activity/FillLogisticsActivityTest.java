/*
 * Checks FillLogisticsActivity, where the user sends back an order's goods. Tapping the carrier
 * row starts LogisticsListActivity for a result. The test builds that activity from the same
 * intent, picks the second carrier, and hands the result back to the first screen. Committing
 * without a tracking number is refused. With the number and a name filled in, the delivery request
 * carries all three details and the screen finishes with RESULT_OK.
 */
package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Return shipment: the carrier is picked in LogisticsListActivity, the tracking number typed. */
public class FillLogisticsActivityTest extends ShopOrderTest {

    private static final String DELIVERY = "/api/user_app/v2/productBack/delivery";

    @Test
    public void returnShipmentIsSentWithThePickedCarrier() {
        logIn();
        // Two carriers. The test picks the second one.
        api.reply("/api/user_app/system/express", "{\"code\":0,\"list\":[\"顺丰速运\",\"中通快递\"]}");
        FillLogisticsActivity activity = Robolectric.buildActivity(FillLogisticsActivity.class,
                new Intent().putExtra("order=", 41L)).setup().get();
        Phone.tap(activity.findViewById(R.id.lin_selterlogistics));
        // The tap starts the carrier list for a result. The test builds that activity itself from
        // the recorded intent.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        LogisticsListActivity carriers = Robolectric.buildActivity(LogisticsListActivity.class, pick.intent).setup().get();
        ListView list = carriers.findViewById(R.id.list);
        waitFor("the carriers", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Clicking position 1 picks the second carrier. The list must then set RESULT_OK.
        shadowOf(list).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(carriers).getResultCode());
        // Handing the list's result intent back to the first screen is what fills tv_logistics.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(carriers).getResultIntent());
        assertEquals("中通快递", ((TextView) activity.findViewById(R.id.tv_logistics)).getText().toString());

        activity.findViewById(R.id.btn_commit).performClick();
        toast("必须填写单号");
        // The missing tracking number means no delivery request is recorded.
        assertNull(api.last(DELIVERY));

        ((EditText) activity.findViewById(R.id.edt_danhao)).setText("ZT123");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("张三");
        activity.findViewById(R.id.btn_commit).performClick();
        String body = sent(DELIVERY).body;
        // The body must carry the tracking number, the picked carrier's name and the order id, 41.
        assertTrue(body, body.contains("ZT123") && body.contains("中通快递") && body.contains("41"));
        waitFor("the screen closed", activity::isFinishing);
        // After a successful delivery request, the screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
