/*
 * Checks the fuel store screen opened from a scan. It asks the server about the store and
 * attendant from the intent's ids, shows the attendant's name and checks the typed amount. A valid
 * amount places a fuel order and opens the pay screen with the new order's id. Each test logs in
 * first and is logged out afterwards.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A scanned fuel store: the attendant shown, an amount typed, a fuel-only order placed. */
public class QrResultFullActivityTest extends WashAppTest {

    @After
    public void logout() {
        // Logging out after each test keeps the logged-in user from carrying over into the next
        // test.
        AppContext.self().logout("", false);
    }

    @Test
    public void typedAmountPlacesAFuelOrderAndAnEmptyOneIsRefused() {
        login();
        api.reply("/api/user_app/fuel/scanFuelStoreQR", "{\"code\":0,\"storeName\":\"Fuel A\",\"staffName\":\"Li\",\"recommendProduct\":[]}");
        QrResultFullActivity a = Robolectric.buildActivity(QrResultFullActivity.class,
                new Intent().putExtra("storeId", 5L).putExtra("staffId", 9L)).setup().get();
        String scanned = sent("/api/user_app/fuel/scanFuelStoreQR").body;
        // Both intent ids, store 5 and staff 9, must appear in the scan request.
        assertTrue(scanned, scanned.contains("5") && scanned.contains("9"));
        // The scan reply arrives asynchronously, so the attendant's name is polled rather than
        // read at once.
        waitFor("the attendant", () -> "Li".equals(((TextView) a.findViewById(R.id.staffName)).getText().toString()));

        a.findViewById(R.id.config_pay).performClick();
        assertEquals("金额输入有误", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.fuelMoney)).setText(".");
        a.findViewById(R.id.config_pay).performClick();
        // An empty field and a lone "." each raise the amount-error toast, so two toasts have been
        // shown by now.
        assertEquals(2, ShadowToast.shownToastCount()); // a lone decimal point is no amount either

        ((EditText) a.findViewById(R.id.fuelMoney)).setText("30");
        assertTrue(((TextView) a.findViewById(R.id.price)).getText().toString().startsWith("30"));
        api.reply("/api/user_app/fuel/newFuelOrder", "{\"code\":0,\"orderId\":77,\"orderShowNum\":\"F77\"}");
        a.findViewById(R.id.config_pay).performClick();
        String body = sent("/api/user_app/fuel/newFuelOrder").body;
        // Typing 30 sends 3000, so the amount goes out in hundredths (30 × 100), with the intent's
        // store id 5.
        assertTrue(body, body.contains("3000") && body.contains("\"storeId\":5"));
        Intent pay = next(a);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The order id travels under the extra literally named "order=".
        assertEquals(77L, pay.getLongExtra("order=", 0));
    }
}
