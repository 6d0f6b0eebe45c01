/*
 * Drives the flash-sale refund list screen against canned server replies. Each test logs in,
 * queues a reply for the refund-list endpoint and opens the activity. It then checks the first
 * request, the rendered rows and the taps on them. The After method logs out so no session carries
 * into the next test. One reply lists a single refund, and the other refuses the list.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RushRefundListActivityTest extends CardsAppTest {

    private static final String REFUNDS = "/api/user_app/v3/flashorder/getBackOrderList";

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    @Test
    public void listsTheRefundOrdersAndOpensTheOneTapped() {
        login();
        api.reply(REFUNDS, "{\"code\":0,\"total\":1,\"resList\":[{\"productBackOrderId\":31,\"storeName\":\"东城洗车店\","
                + "\"backStatus\":\"REFUNDING\",\"productNum\":2,\"productName\":\"精洗套餐\",\"productMainPic\":\"${server}/img/p-31.png\"}]}");
        RushRefundListActivity a = open(RushRefundListActivity.class, new Intent());
        // The first load asks for page 1 of the refunds.
        assertTrue(sent(REFUNDS).body.contains("\"page\":1"));
        View list = a.findViewById(R.id.list);
        waitFor("the refund order", () -> rows(list).contains("精洗套餐"));
        // The status REFUNDING is shown as 退款中, and a productNum of 2 is shown as x2.
        assertTrue(rows(list).toString(), rows(list).containsAll(Arrays.asList("东城洗车店", "退款中", "x2")));
        waitFor("the product picture fetched", () -> api.last("/img/p-31.png") != null);

        rows(list);
        ((View) all(list, R.id.child_name).get(0).getParent()).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PromotionOderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31L, next.getLongExtra("order_id", -1));

        // The order names no store, so there is nobody to chat with.
        all(list, R.id.text_1).get(0).performClick();
        toast("获取客服Id失败，请稍后再试");
    }

    @Test
    public void aRefusedListSaysWhyAndHidesTheList() {
        login();
        api.reply(REFUNDS, "{\"code\":1,\"msg\":\"订单服务维护中\"}");
        RushRefundListActivity a = open(RushRefundListActivity.class, new Intent());
        // A non-zero code shows the server's msg as a toast and hides the list.
        toast("订单服务维护中");
        assertEquals(View.GONE, a.findViewById(R.id.list).getVisibility());
    }
}
