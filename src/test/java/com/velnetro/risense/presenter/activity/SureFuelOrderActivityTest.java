/*
 * Opens the fuel-order confirmation with the extras the fuel amount screen passes, then checks the
 * totals, the address and the order that is sent. Money travels in cents: fuelMoney 100.0 is sent
 * as priceCash 10000, and a 1500 discount price is shown as 15. The tests answer the
 * default-address, point-check and new-order calls before opening the screen, because it fetches
 * the address while it starts. A successful order hands its id and display number on to the
 * payment screen. Without goods the order needs no address; with goods, a missing address blocks
 * it.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.cytaza.server.packet.user.dto.ProductListDto;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.presenter.adapter.NewManagerAddressAdapter;
import com.velnetro.risense.presenter.adapter.QrResultFullAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Confirming a fuel order with goods: totals, the default address, the order sent, then payment. */
public class SureFuelOrderActivityTest extends WashAppTest {

    /**
     * Default-address endpoint, answered with an address in most tests and with code 1, meaning no
     * default address, in the last two.
     */
    private static final String DEFAULT_ADDRESS = "/api/user_app/address/getDefAdd";

    /**
     * login() leaves the user stored in AppContext, so each test logs out afterwards to keep the
     * next test from starting logged in.
     */
    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    private static String text(SureFuelOrderActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** As the fuel amount screen opens it: 100 of 92# fuel and two of one product. */
    private static SureFuelOrderActivity open() {
        ProductListDto dto = new ProductListDto();
        dto.setProductId(31L);
        dto.setProductName("Wiper");
        dto.setDiscountPrice(1500L);
        dto.setFreight(800L);
        dto.setAddPoint(3L);
        QrResultFullAdapter.QrResultFullBean item = new QrResultFullAdapter.QrResultFullBean();
        item.setDto(dto);
        item.setNum(2);
        item.setSelect(true);
        ArrayList<QrResultFullAdapter.QrResultFullBean> items = new ArrayList<>();
        items.add(item);
        Intent intent = new Intent().putExtra("orderList", items).putExtra("fuelMoney", 100.0)
                .putExtra("staffId", 4L).putExtra("storeId", 5L).putExtra("fuelType", 2).putExtra("liters", 14.28)
                .putExtra("fuelAddPoint", 2L).putExtra("priceLiters", 700L).putExtra("storeFuelPricesId", 11L);
        return Robolectric.buildActivity(SureFuelOrderActivity.class, intent).setup().get();
    }

    /** Logged in, with default address 3 and the order and point checks answered. */
    private SureFuelOrderActivity openWithDefaultAddress() {
        login();
        api.reply(DEFAULT_ADDRESS, "{\"code\":0,\"id\":3,\"name\":\"Li\",\"phone\":\"13800000000\","
                + "\"province\":\"山东省\",\"city\":\"青岛市\",\"district\":\"市南区\",\"address\":\"Road 1\"}");
        api.reply("/api/user_app/order/checkStorePoint", "{\"code\":0,\"isEnough\":1}");
        api.reply("/api/user_app/fuel/newFuelOrder", "{\"code\":0,\"orderId\":99,\"orderShowNum\":\"N99\"}");
        return open();
    }

    @Test
    public void sendsTheOrderToTheDefaultAddressAndOpensPayment() {
        SureFuelOrderActivity a = openWithDefaultAddress();
        assertEquals("92号汽油", text(a, R.id.fuel_type_text));
        assertEquals("￥138", text(a, R.id.tv_money)); // 100 fuel + 2 x 15 goods + 8 freight
        // 14.28 × 2 is 28.56, and adding 2 × 3 gives 34.56, which is shown as 34 without the
        // fraction.
        assertEquals("获赠积分:  34", text(a, R.id.add_point_text)); // 14.28 L x 2 + 2 x 3
        waitFor("the default address", () -> "Li".equals(text(a, R.id.tv_name)));
        // The address line joins province, city, district and street with no separators.
        assertEquals("山东省青岛市市南区Road 1", text(a, R.id.tv_address));

        a.findViewById(R.id.tv_commit).performClick();
        String body = sent("/api/user_app/fuel/newFuelOrder").body;
        assertTrue(body, body.contains("\"storeId\":5") && body.contains("\"addressId\":3")
                && body.contains("\"priceCash\":10000") && body.contains("\"productId\":31") && body.contains("\"storeFuelPricesId\":11"));
        Intent pay = next(a);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the order id under the key "order=" and the display number under
        // "orderstr".
        assertEquals(99L, pay.getLongExtra("order=", 0));
        assertEquals("N99", pay.getStringExtra("orderstr"));
    }

    @Test
    public void aPickedAddressIsTheOneTheOrderIsSentTo() {
        SureFuelOrderActivity a = openWithDefaultAddress();
        waitFor("the default address", () -> "Li".equals(text(a, R.id.tv_name)));
        NewManagerAddressAdapter.AddressItem picked = new NewManagerAddressAdapter.AddressItem();
        picked.setId(7L);
        picked.setName("Wang");
        // 0x101 with RESULT_OK and an "addresskey" item is the result the screen takes as a picked
        // address, and it replaces the default one in the view.
        a.onActivityResult(0x101, android.app.Activity.RESULT_OK, new Intent().putExtra("addresskey", picked));
        assertEquals("Wang", text(a, R.id.tv_name));

        a.findViewById(R.id.tv_commit).performClick();
        String body = sent("/api/user_app/fuel/newFuelOrder").body;
        // The order carries the picked id 7, not the default 3, so the pick also replaces the id
        // the order is built from.
        assertTrue(body, body.contains("\"addressId\":7"));
    }

    @Test
    public void aFuelOnlyOrderIsSentWithoutAnAddress() {
        login();
        api.reply(DEFAULT_ADDRESS, "{\"code\":1,\"msg\":\"暂无默认地址\"}");
        api.reply("/api/user_app/fuel/newFuelOrder", "{\"code\":0,\"orderId\":99,\"orderShowNum\":\"N99\"}");
        // Without an "orderList" extra there are no goods to deliver, so a missing default address
        // does not block the order.
        Intent intent = new Intent().putExtra("fuelMoney", 100.0).putExtra("staffId", 4L).putExtra("storeId", 5L)
                .putExtra("fuelType", 2).putExtra("liters", 14.28).putExtra("priceLiters", 700L).putExtra("storeFuelPricesId", 11L);
        SureFuelOrderActivity a = Robolectric.buildActivity(SureFuelOrderActivity.class, intent).setup().get();
        waitFor("the address row hidden", () -> a.findViewById(R.id.rela_vb).getVisibility() == android.view.View.GONE);
        a.findViewById(R.id.tv_commit).performClick();
        String body = sent("/api/user_app/fuel/newFuelOrder").body;
        // An order without an address is sent with addressId -1.
        assertTrue(body, body.contains("\"addressId\":-1") && body.contains("\"priceCash\":10000"));
    }

    @Test
    public void withoutAnAddressTheOrderIsNotSent() {
        login();
        api.reply(DEFAULT_ADDRESS, "{\"code\":1,\"msg\":\"暂无默认地址\"}");
        // The count is taken before opening, so the test can compare the order requests made
        // during this test only.
        int orders = api.requests("/api/user_app/fuel/newFuelOrder").size();
        SureFuelOrderActivity a = open();
        waitFor("the address row hidden", () -> a.findViewById(R.id.rela_vb).getVisibility() == android.view.View.GONE);
        a.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        // The count is unchanged, so the toast came from a check made before any request was sent.
        assertEquals(orders, api.requests("/api/user_app/fuel/newFuelOrder").size());
    }
}
