/*
 * Checks the logistics screen for an order. open() logs in and sets the getExpress reply. It then
 * starts the screen with order id 100 under the extra key order= and confirms the request carried
 * 100. A reply with a carrier, code and two tracking entries fills the header and the list. A
 * reply with no express object leaves the screen showing its placeholder for none.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LogisticsActivityTest extends ShopOrderTest {

    private static final String EXPRESS = "/api/user_app/v2/userOrder/getExpress";

    private LogisticsActivity open(String reply) {
        logIn();
        api.reply(EXPRESS, reply);
        LogisticsActivity activity = Robolectric.buildActivity(LogisticsActivity.class,
                new Intent().putExtra("order=", 100L)).setup().get();
        assertTrue(sent(EXPRESS).body.contains("100"));
        return activity;
    }

    @Test
    public void orderTrackingIsShown() {
        LogisticsActivity activity = open("{\"code\":0,\"express\":{\"expressCode\":\"SF1\",\"company\":\"顺丰速运\",\"state\":\"ON_THE_WAY\","
                + "\"trackList\":[{\"time\":\"12-14 10:00\",\"desc\":\"已揽收\"},{\"time\":\"12-14 12:00\",\"desc\":\"运输中\"}]}}");
        TextView company = activity.findViewById(R.id.tv_gongsi);
        waitFor("the carrier", () -> company.getText().toString().equals("物流公司:顺丰速运"));
        assertEquals("订单号:SF1", ((TextView) activity.findViewById(R.id.tv_oreder)).getText().toString());
        // The two trackList entries give two adapter rows.
        assertEquals(2, ((ListView) activity.findViewById(R.id.cuslistview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cuslistview).getVisibility());
    }

    @Test
    public void orderWithoutExpressShowsNone() {
        LogisticsActivity activity = open("{\"code\":0}");
        TextView company = activity.findViewById(R.id.tv_gongsi);
        waitFor("the placeholder", () -> company.getText().toString().equals("物流公司: 无"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nomal).getVisibility());
    }
}
