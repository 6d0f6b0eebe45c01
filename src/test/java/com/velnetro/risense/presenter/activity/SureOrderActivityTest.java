/*
 * Opens the older order confirmation with cart items handed over in the "sureodrelist" extra, then
 * checks the total, the rows and the order that is sent. The screen fetches the default address
 * and shows it, then lays out one store group holding the handed items. Committing posts the
 * product order with the address, the store and an id-to-quantity map, then opens payment with the
 * new order id.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.cytaza.server.packet.user.dto.ShopCartListDto;
import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older order-confirm screen, as the finished-orders tab opens it to order again. */
public class SureOrderActivityTest extends ShopOrderTest {

    private static final String NEW_ORDER = "/api/user_app/order/newProductOrder";

    /**
     * Each item belongs to store 5, 一号店, and is not virtual, so both items land in one store group
     * and need delivery.
     */
    private static ShopCartListDto item(long id, String name, int num, long price, long freight) {
        return new ShopCartListDto().setProductId(id).setProductName(name).setProductNum(num).setDiscountPrice(price)
                .setFreight(freight).setStoreId(5L).setStoreName("一号店").setIsVirtual(0);
    }

    @Test
    public void handedItemsAreShownAndOrdered() {
        logIn();
        api.reply("/api/user_app/address/getDefAdd", "{\"code\":0,\"id\":8,\"province\":\"浙江省\",\"city\":\"杭州市\","
                + "\"district\":\"西湖区\",\"address\":\"文三路1号\",\"name\":\"张三\",\"phone\":\"13812345678\"}");
        api.reply("/api/user_app/order/checkStorePoint", "{\"code\":0,\"isEnough\":1}");
        api.reply(NEW_ORDER, "{\"code\":0,\"orderId\":100,\"orderShowNum\":\"NO100\"}");
        ArrayList<ShopCartListDto> items = new ArrayList<>();
        items.add(item(11L, "洗车液", 2, 1000L, 300L));
        items.add(item(12L, "毛巾", 1, 550L, 480L));
        // "if" 0 is sent on as fromShopCart 0.
        Intent intent = new Intent().putExtra("sureodrelist", items).putExtra("if", 0);
        SureOrderActivity activity = Robolectric.buildActivity(SureOrderActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        waitFor("the default address", () -> "张三".equals(name.getText().toString()));
        // Rows only exist after layout, so the list is laid out before its texts are read.
        layOut(activity.findViewById(R.id.list));
        // Goods 2550 and the highest item freight 480.
        assertEquals("￥30.30", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        // "共2件" goes with two rows that hold three pieces in total.
        assertTrue(texts(activity.findViewById(R.id.list)).containsAll(Arrays.asList("一号店", "洗车液", "毛巾", "￥4.80", "共2件")));

        activity.findViewById(R.id.tv_commit).performClick();
        String body = sent(NEW_ORDER).body;
        assertTrue(body, body.contains("\"addressId\":8") && body.contains("\"storeId\":5") && body.contains("\"fromShopCart\":0")
                && body.contains("\"11\":2") && body.contains("\"12\":1"));
        waitFor("the pay screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(100L, pay.getLongExtra("order=", 0));
    }
}
