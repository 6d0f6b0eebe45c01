/*
 * Robolectric tests of FuelMoneySettingActivity, opened with a station's storeId and staffId as
 * the scanner does. Each test logs in and sets the station's reply; the @After method logs out, so
 * a session does not carry into the next test. The main test picks a fuel from the popup, types an
 * amount, and checks that the amount is sent in hundredths and that payment opens with the new
 * order id. The other tests cover a missing amount, a pasted amount with two dots, and a product
 * group that narrows the product list.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fuel by a station's code (old flow): pick the fuel, type the amount, the order goes to payment. */
public class FuelMoneySettingActivityTest extends WashAppTest {

    /**
     * The station path is asked once the screen opens, and every test sets its reply.
     */
    private static final String STATION = "/api/user_app/fuel/scanFuelStoreQR";

    @After
    public void logout() {
        // Clears the login done by each test so later tests start signed out.
        AppContext.self().logout("", false);
    }

    private static String text(FuelMoneySettingActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** As the scanner opens it for a station's code. */
    private static FuelMoneySettingActivity open() {
        // Robolectric sets the component, so the intent needs only the extras. 5 and 4 reappear in
        // the request body.
        Intent intent = new Intent().putExtra("storeId", 5L).putExtra("staffId", 4L);
        return Robolectric.buildActivity(FuelMoneySettingActivity.class, intent).setup().get();
    }

    @Test
    public void picksTheFuelTakesTheAmountAndOpensPayment() {
        login();
        // priceLiters 700 is shown as "7.0" per litre, that is 700 / 100. PETROL92 is shown as
        // "92号汽油".
        api.reply(STATION, "{\"code\":0,\"recommendProduct\":[],\"fuelPriceList\":["
                + "{\"storeFuelPricesId\":11,\"fuelType\":\"PETROL92\",\"priceLiters\":700,\"addPoint\":2}]}");
        api.reply("/api/user_app/fuel/newFuelOrder", "{\"code\":0,\"orderId\":98,\"orderShowNum\":\"N98\"}");
        FuelMoneySettingActivity a = open();
        String body = sent(STATION).body;
        assertTrue(body, body.contains("\"storeId\":5") && body.contains("\"staffId\":4"));

        // The station's answer has come once the goods' group column (none here) is hidden.
        waitFor("the station", () -> a.findViewById(R.id.tab_list).getVisibility() == android.view.View.GONE);
        a.findViewById(R.id.fuel_type_layout).performClick();
        // The fuel picker is a PopupWindow, found through the application's shadow as the latest
        // one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup list = popup.getContentView().findViewById(R.id.fuel_list);
        // One row, for the single price entry.
        waitFor("the fuel types", () -> list.getChildCount() == 1);
        assertEquals("92号汽油 7.0元/L", texts(list).get(0));
        list.getChildAt(0).performClick();
        assertEquals("92号汽油", text(a, R.id.fuel_type_text));
        assertEquals("7.0", text(a, R.id.unit_price));

        ((EditText) a.findViewById(R.id.fuelMoney)).setText("100");
        // The typed 100 is shown as the final price at once, with no server call.
        assertEquals("￥100", text(a, R.id.final_price));
        Phone.tap(a.findViewById(R.id.confirm_button));
        body = sent("/api/user_app/fuel/newFuelOrder").body;
        // priceCash 10000 is the typed 100 times 100. storeFuelPricesId 11 is the picked fuel's
        // entry.
        assertTrue(body, body.contains("\"priceCash\":10000") && body.contains("\"storeFuelPricesId\":11"));
        Intent pay = next(a);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen reads its order id under the key "order=", equals sign included.
        assertEquals(98L, pay.getLongExtra("order=", 0));
    }

    @Test
    public void noAmountIsRefused() {
        login();
        api.reply(STATION, "{\"code\":0,\"recommendProduct\":[],\"fuelPriceList\":[]}");
        FuelMoneySettingActivity a = open();
        // With nothing typed, the tap toasts an error instead of sending an order.
        Phone.tap(a.findViewById(R.id.confirm_button));
        assertEquals("金额输入有误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPastedAmountWithTwoDotsIsRefused() {
        login();
        api.reply(STATION, "{\"code\":0,\"recommendProduct\":[],\"fuelPriceList\":[]}");
        EditText money = open().findViewById(R.id.fuelMoney);
        // A text with two dots is rejected as a whole, so the field is left empty.
        money.setText("1.2.3");
        assertEquals("", money.getText().toString());
    }

    @Test
    public void aGroupOfOneProductShowsThatProduct() {
        login();
        // The group lists its product ids as a JSON string, "[5]". Only Wiper (5) belongs to it,
        // not Oil (1).
        api.reply(STATION, "{\"code\":0,\"fuelPriceList\":[],\"recommendProduct\":[{\"productId\":1,\"productName\":\"Oil\",\"price\":100},"
                + "{\"productId\":5,\"productName\":\"Wiper\",\"price\":200}],\"recommendGroup\":[{\"groupName\":\"Parts\",\"productIds\":\"[5]\"}]}");
        FuelMoneySettingActivity a = open();
        ViewGroup tabs = a.findViewById(R.id.tab_list);
        waitFor("the group", () -> laidOut(tabs).contains("Parts"));
        // Clicking the only group tab filters the product list to that group's ids.
        tabs.getChildAt(0).performClick();
        List<String> products = laidOut(a.findViewById(R.id.commodity_list));
        assertTrue(products.toString(), products.contains("Wiper") && !products.contains("Oil"));
    }

    /**
     * Measures the list at exactly 1080 by 1920 and lays it out, so its rows are bound before
     * their texts are read.
     */
    private static List<String> laidOut(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return texts(list);
    }
}
