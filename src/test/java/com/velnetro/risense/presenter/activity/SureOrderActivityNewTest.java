/*
 * Checks the newer order confirmation for a wash order and for goods, using a page-info reply in
 * which 1500 of goods less a 300 member discount leaves 1200 to pay, shown as 12.00. The screen
 * prices the order by posting its ids to the page-info endpoint. Committing posts the order and,
 * on success, starts payment and finishes the screen. Goods need a delivery address before they
 * can be ordered. A last test checks that the total keeps a decimal point under a locale that
 * writes a comma.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.presenter.ShopOrderTest;

import host.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SureOrderActivityNewTest extends ShopOrderTest {

    private static final String PAGE = "/api/user_app/v2/order/getOrderPageInfo";
    private static final String NEW_ORDER = "/api/user_app/v2/order/newOrder";
    /**
     * Shared page-info reply: cashPay 1200 equals cashProduct 1500 minus cashMemberOff 300, with
     * hasCoupon 0 so no coupon line is expected.
     */
    private static final String PAGE_REPLY = "{\"code\":0,\"cashProduct\":1500,\"cashPay\":1200,\"cashCouponOff\":0,\"pointOff\":0,"
            + "\"cashMemberOff\":300,\"freight\":0,\"storeHavePoint\":1,\"warnDistance\":0,\"isNeedBindPhone\":0,\"hasCoupon\":0,"
            + "\"hasPoint\":0,\"minPointUse\":0,\"maxPointUse\":0,\"usePointAdd\":0,\"userUsedPoint\":0,"
            + "\"storeName\":\"一号店\",\"washName\":\"精洗\",\"washPrice\":1500,\"products\":[]}";

    @Test
    public void washOrderIsPricedThenPlacedAndPaid() {
        logIn();
        api.reply(PAGE, PAGE_REPLY);
        api.reply(NEW_ORDER, "{\"code\":0,\"orderId\":100,\"orderShowNum\":\"NO100\"}");
        // hasWash 1 together with carWashId and programId makes this a wash order; the page sends
        // carWashId as carWasherId.
        Intent intent = new Intent().putExtra("hasWash", 1).putExtra("storeId", 5L)
                .putExtra("carWashId", 9L).putExtra("programId", 3L).putExtra("fangan", "A");
        SureOrderActivityNew activity = Robolectric.buildActivity(SureOrderActivityNew.class, intent).setup().get();
        TextView money = activity.findViewById(R.id.tv_money);
        waitFor("the price", () -> money.getText().toString().contains("12.00"));
        assertTrue("no coupon line", !activity.findViewById(R.id.couponOff).isShown());
        String page = sent(PAGE).body;
        assertTrue(page, page.contains("\"carWasherId\":9"));

        Phone.tap(activity.findViewById(R.id.tv_commit));
        String body = sent(NEW_ORDER).body;
        assertTrue(body, body.contains("\"programId\":3") && body.contains("\"carWasherId\":9"));
        waitFor("the pay screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderActivityNew.class.getName(), pay.getComponent().getClassName());
        assertEquals(100L, pay.getLongExtra("order=", 0));
        // The screen finishes once payment starts, so back does not return to an order that was
        // already placed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goodsWithoutAddressAreNotOrderedAndTheAddressRowOpensTheAddresses() {
        logIn();
        api.reply(PAGE, PAGE_REPLY);
        HashMap<Long, Integer> products = new HashMap<>();
        products.put(11L, 2);
        // A product map of id 11 to quantity 2, with no wash extras, makes this a goods order that
        // needs an address.
        Intent intent = new Intent().putExtra("storeId", 5L).putExtra("products", products).putExtra("if", 1);
        SureOrderActivityNew activity = Robolectric.buildActivity(SureOrderActivityNew.class, intent).setup().get();
        TextView money = activity.findViewById(R.id.tv_money);
        waitFor("the price", () -> money.getText().toString().contains("12.00"));
        assertTrue("the total has room", Phone.hasRoom(money));
        assertNull(Phone.coveredBy(money));

        int orders = api.requests(NEW_ORDER).size();
        Phone.tap(activity.findViewById(R.id.tv_commit));
        // The screen refuses the commit with this toast, and the unchanged request count below
        // shows no order was sent.
        toast("请选择收货地址");
        assertEquals(orders, api.requests(NEW_ORDER).size());
        Phone.tap(activity.findViewById(R.id.rela_address));
        Intent addresses = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManagerAddressActivity.class.getName(), addresses.getComponent().getClassName());
        // The address list is opened with "addresskey" set to true.
        assertTrue(addresses.getBooleanExtra("addresskey", false));
    }

    @Test
    public void theTotalIsShownOnAPhoneWhoseLocaleWritesADecimalComma() {
        Locale before = Locale.getDefault();
        // Locale.GERMANY writes decimals with a comma, so "12.00" only shows up if the total is
        // formatted without the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            logIn();
            api.reply(PAGE, PAGE_REPLY);
            Intent intent = new Intent().putExtra("hasWash", 1).putExtra("storeId", 5L)
                    .putExtra("carWashId", 9L).putExtra("programId", 3L).putExtra("fangan", "A");
            SureOrderActivityNew activity = Robolectric.buildActivity(SureOrderActivityNew.class, intent).setup().get();
            TextView money = activity.findViewById(R.id.tv_money);
            waitFor("the price", () -> money.getText().toString().contains("12.00"));
        } finally {
            // The default locale is shared by every test in the JVM, so it is put back even when
            // the assertion fails.
            Locale.setDefault(before);
        }
    }
}
