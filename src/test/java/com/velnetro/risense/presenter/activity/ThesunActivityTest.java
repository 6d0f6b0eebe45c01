/*
 * Checks the review screen for the products of order 100: one review is typed and the other is
 * left blank. The products and the order id come in as extras, and the list shows one row per
 * product. The test class subscribes to EventBus to record the OrderEvent the screen posts after a
 * successful commit.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.velnetro.risense.packet.user.dto.OrderListProductListResDto;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.event.OrderEvent;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Works as an EventBus subscriber as well as a test class, through onOrder below.
 */
public class ThesunActivityTest extends ShopOrderTest {

    /**
     * Order statuses in the order they were posted, filled by onOrder while the test is
     * registered.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onOrder(OrderEvent event) {
        events.add(event.getAppOrderStatus());
    }

    @Test
    public void reviewsOfAnOrderAreSentAndBlankOnesDefaulted() {
        logIn();
        ArrayList<OrderListProductListResDto> products = new ArrayList<>();
        products.add(new OrderListProductListResDto().setProductId(11L).setProductName("洗车液"));
        products.add(new OrderListProductListResDto().setProductId(12L).setProductName("毛巾"));
        ThesunActivity activity = Robolectric.buildActivity(ThesunActivity.class,
                new Intent().putExtra("serializablekey", products).putExtra("order=", 100L)).setup().get();
        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Row views exist only after layout, so the first row's note field can be reached only
        // after this.
        layOut(list);
        ((EditText) list.getChildAt(0).findViewById(R.id.edt_note)).setText("很好用");
        // The test registers only around the commit, so it receives just the event this commit
        // triggers.
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.tv_commit).performClick();
            String body = sent("/api/user_app/product/newProductReview").body;
            // The blank second review is sent as "默认好评", and the order id 100 goes in the same
            // body.
            assertTrue(body, body.contains("很好用") && body.contains("默认好评") && body.contains("100"));
            toast("评价成功");
            // The posted status marks the order as "FINISHED".
            assertEquals("FINISHED", events.get(0));
        } finally {
            // EventBus.getDefault() is shared, so the test unregisters even after a failed
            // assertion to keep other tests from reaching it.
            EventBus.getDefault().unregister(this);
        }
    }
}
