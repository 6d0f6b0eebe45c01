/*
 * Checks the order notice list. The page request returns two notices, the screen sends the
 * clear-unread request, and tapping the first notice opens the refund detail screen. The back
 * order id passed there is read from that notice's paramJson.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrderInfoActivityTest extends ShopOrderTest {

    @Test
    public void orderNoticesAreListedReadAndOpened() {
        logIn();
        // The first notice's paramJson is a JSON string nested inside the JSON reply, hence the
        // double escaping; the second notice has no paramJson.
        api.reply("/api/user_app/v2/notice/pageOrderNotice", "{\"code\":0,\"total\":2,\"resList\":["
                + "{\"noticeId\":1,\"createTime\":\"2026-12-14 10:00:00\",\"title\":\"退款通知\",\"content\":\"商家已同意退款\","
                + "\"noticeType\":\"USER_PRODUCT_BACK_DETAIL\",\"paramJson\":\"{\\\"backOrderId\\\":41}\"},"
                + "{\"noticeId\":2,\"createTime\":\"2026-12-14 11:00:00\",\"title\":\"发货通知\",\"content\":\"已发货\",\"noticeType\":\"USER_ORDER_SHIPPED\"}]}");
        OrderInfoActivity activity = Robolectric.buildActivity(OrderInfoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        waitFor("two notices", () -> list.getAdapter().getItemCount() == 2);
        // sent() serves as an assertion that the clear-unread request went out; its body is not
        // checked.
        sent("/api/user_app/v3/notice/cleanNoRead");
        // Rows must be laid out before getChildAt(0) returns one to click.
        layOut(list);

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsofrefundsActivity.class.getName(), next.getComponent().getClassName());
        // The extra key "order=" is used as the screen reads it; 41 comes from backOrderId in the
        // first notice's paramJson.
        assertEquals(41L, next.getLongExtra("order=", 0));
    }
}
