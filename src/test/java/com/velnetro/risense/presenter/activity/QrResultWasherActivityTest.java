/*
 * Checks the older washer screen. It loads a washer's programs and the store balance, asks whether
 * the washer is ready, and uses its pay button's text as the status line. When the washer is
 * ready, a tap orders the first program and opens the pay screen. A busy washer turns the button
 * into a retry, and a missing washer id raises the error toast.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A scanned washer: its programs and the store balance, the washer checked, then the order placed. */
public class QrResultWasherActivityTest extends WashAppTest {

    @After
    public void logout() {
        com.velnetro.risense.common.AppContext.self().logout("", false);
    }

    /**
     * Logs in, then queues both replies before the screen is built, because its scan and status
     * requests go out on creation. The scan reply holds a 1500 balance and two programs priced
     * 1000 and 2000.
     */
    private static QrResultWasherActivity open(String checkStatus) {
        login();
        api.reply("/api/user_app/washer/scanQrCode", "{\"code\":0,\"isSuccess\":1,\"balance\":1500,"
                + "\"carWasherInfoDto\":{\"storeName\":\"Shop A\",\"storeId\":3,\"machineType\":\"FULL_AUTO_1\"},"
                + "\"programList\":[{\"programId\":21,\"programName\":\"Quick\",\"priceBalance\":1000},"
                + "{\"programId\":22,\"programName\":\"Full\",\"priceBalance\":2000}]}");
        api.reply("/api/user_app/washer/checkStatus", checkStatus);
        return Robolectric.buildActivity(QrResultWasherActivity.class, new Intent().putExtra("carWasherId", 12L)).setup().get();
    }

    /**
     * The pay button's text doubles as the washer's status, so the tests poll it.
     */
    private static String pay(QrResultWasherActivity a) {
        return ((TextView) a.findViewById(R.id.config_pay)).getText().toString();
    }

    @Test
    public void readyWasherTakesTheOrderForTheFirstProgram() {
        QrResultWasherActivity a = open("{\"code\":0,\"isSuccess\":1}");
        assertTrue(sent("/api/user_app/washer/scanQrCode").body.contains("12"));
        waitFor("the washer ready", () -> "订单确认".equals(pay(a)));
        assertEquals("Shop A", ((TextView) a.findViewById(R.id.storeName)).getText().toString());
        // The 1500 balance is shown as "15", so balances are shown in hundredths (1500 / 100).
        assertEquals("15", ((TextView) a.findViewById(R.id.bal_price)).getText().toString());

        api.reply("/api/user_app/washer/newWashOrder", "{\"code\":0,\"orderId\":88,\"orderShowNum\":\"W88\"}");
        a.findViewById(R.id.config_pay).performClick();
        String body = sent("/api/user_app/washer/newWashOrder").body;
        // The order takes the first program, 21 rather than 22, the intent's washer id 12, and
        // store id 3 from the reply's carWasherInfoDto.
        assertTrue(body, body.contains("\"programId\":21") && body.contains("\"carWasherId\":12") && body.contains("\"storeId\":3"));
        Intent pay = next(a);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(88L, pay.getLongExtra("order=", 0));
        // The pay screen also gets the IS_CAR_WASHER flag, so it knows the order is a wash order.
        assertTrue(pay.getBooleanExtra(QrResultWasherActivity.IS_CAR_WASHER, false));
    }

    @Test
    public void busyWasherOffersARetryAndNoIdIsAnError() {
        QrResultWasherActivity a = open("{\"code\":0,\"isSuccess\":0,\"message\":\"洗车机忙\"}");
        // A busy reply's message, followed by " (点击重试)", becomes the button text.
        waitFor("the retry", () -> "洗车机忙 (点击重试)".equals(pay(a)));

        // A second screen built without a "carWasherId" extra raises the error toast.
        Robolectric.buildActivity(QrResultWasherActivity.class).setup();
        assertEquals("出现错误", ShadowToast.getTextOfLatestToast());
    }
}
