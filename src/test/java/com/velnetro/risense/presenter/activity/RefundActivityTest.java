package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundActivityTest extends ShopOrderTest {

    private static final String APPLY = "/api/user_app/v2/productBack/apply";

    @Test
    public void refundIsAppliedForWithItsReason() {
        logIn();
        api.reply("/api/user_app/v2/productBack/getBackAmount",
                "{\"code\":0,\"backAmount\":2500,\"backNum\":2,\"productName\":\"洗车液\"}");
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class,
                new Intent().putExtra("order=", 100L).putExtra("proid", 11L)).setup().get();
        TextView price = activity.findViewById(R.id.tv_price);
        sent("/api/user_app/v2/productBack/getBackAmount");
        waitFor("the refund amount", () -> price.getText().toString().equals("¥25"));
        assertEquals("洗车液", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        activity.findViewById(R.id.btnConfirm).performClick();
        toast("退款说明不能为空");
        assertNull(api.last(APPLY));

        ((EditText) activity.findViewById(R.id.edt_why)).setText("不想要了");
        activity.findViewById(R.id.btnConfirm).performClick();
        String body = sent(APPLY).body;
        assertTrue(body, body.contains("不想要了") && body.contains("100"));
        toast("申请成功");
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) started.add(next.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(RefundListActivity.class.getName()));
    }
}
