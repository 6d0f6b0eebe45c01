/*
 * Adds OrderFinishFragment by hand to MyOrderActivity's content frame and answers its order page
 * request with one finished order. After waiting for the row and laying out the list, it checks
 * the row's status and store. It then taps the order-again button and checks the cart items handed
 * to SureOrderActivity. The screen controller is kept in a field so the after-method can destroy
 * it.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.ShopCartListDto;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;
import com.velnetro.risense.presenter.activity.MyOrderActivity;
import com.velnetro.risense.presenter.activity.SureOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The finished-orders tab. No screen hosts it, so it sits here in the orders screen as a host would
 * add it (a BaseFragment needs a BaseActivity host).
 */
public class OrderFinishFragmentTest extends ShopOrderTest {

    /**
     * The finished tab's order page endpoint; its request is checked for FINISHED.
     */
    private static final String PAGE = "/api/user_app/order/pageMyOrder";

    private ActivityController<MyOrderActivity> screen;

    @After
    public void closeScreen() {
        // The tabs listen for OrderEvent on the default EventBus until they are destroyed.
        screen.pause().stop().destroy();
    }

    @Test
    public void finishedOrderIsListedAndOrderedAgain() {
        logIn();
        // This other order page gets an empty answer, so only the finished tab's request supplies
        // rows.
        api.reply("/api/user_app/v2/userOrder/getUserOrderPage", "{\"code\":0,\"total\":0,\"resList\":[]}");
        // One FINISHED order at store 5 totalling 2500: two items at discountPrice 1250 each, with
        // freight 600.
        api.reply(PAGE, "{\"code\":0,\"total\":1,\"resList\":[{\"orderId\":100,\"orderStatus\":\"FINISHED\",\"storeId\":5,"
                + "\"storeName\":\"一号店\",\"totalPrice\":2500,\"isVirtualProductOrder\":0,\"hasCarWash\":0,\"hasFuel\":0,"
                + "\"productList\":[{\"productId\":11,\"productName\":\"洗车液\",\"productModel\":\"500ml\",\"productNum\":2,"
                + "\"discountPrice\":1250,\"freight\":600}]}]}");
        screen = Robolectric.buildActivity(MyOrderActivity.class).setup();
        MyOrderActivity host = screen.get();
        OrderFinishFragment tab = new OrderFinishFragment();
        // commitNow attaches the fragment and creates its view before returning, so the view
        // lookups below can run at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue(sent(PAGE).body.contains("FINISHED"));
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        // Once the first page shows, the tab may ask for the next one, which the stand-in answers alike.
        waitFor("the order", () -> list.getAdapter().getItemCount() >= 1);
        // A RecyclerView has no child views until it is laid out, so getChildAt(0) needs this.
        layOut(list);
        View row = list.getChildAt(0);
        // "已完成" means finished.
        assertEquals("已完成", ((TextView) row.findViewById(R.id.state)).getText().toString());
        assertEquals("一号店", ((TextView) row.findViewById(R.id.name)).getText().toString());

        row.findViewById(R.id.text_3).performClick();
        Intent again = shadowOf(host).getNextStartedActivity();
        assertEquals(SureOrderActivity.class.getName(), again.getComponent().getClassName());
        // The cart items travel as a serializable list under "sureodrelist", and the cast is
        // unchecked.
        List<ShopCartListDto> items = (List<ShopCartListDto>) again.getSerializableExtra("sureodrelist");
        assertEquals(1, items.size());
        ShopCartListDto item = items.get(0);
        assertEquals(Long.valueOf(11), item.getProductId());
        assertEquals(Integer.valueOf(2), item.getProductNum());
        // Freight 600 is carried over from the product entry.
        assertEquals(Long.valueOf(600), item.getFreight());
        // The product entry has no store fields, so storeId 5 and the store name come from the
        // order.
        assertEquals(Long.valueOf(5), item.getStoreId());
        assertEquals("一号店", item.getStoreName());
    }
}
