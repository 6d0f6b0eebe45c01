/*
 * Checks the IoT washer screen. It loads one washer's store, the member card and its programs in
 * one request. It shows the chosen program's price after the card discount and hides the wait
 * panel while the washer is ready. Confirming opens the order screen with the program, the washer
 * and the discounted price. A missing washer id raises a toast and closes the screen, and a washer
 * without card data shows the undiscounted price.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A scanned IoT washer: store, member discount and programs, then the order screen for the chosen one. */
public class QrResultWasherNewActivityTest extends WashAppTest {

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    /**
     * Reads the text of a TextView on the screen by its id.
     */
    private static String text(QrResultWasherNewActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readyWasherShowsTheCardPriceAndConfirmOpensTheOrder() {
        login();
        // The card data is haveCard 1 and a washOff factor of 0.8, applied to the single program's
        // priceCash of 2000.
        api.reply("/api/user_app/v3/iot/getCarWasherInfo", "{\"code\":0,\"id\":12,\"machineType\":\"FULL_AUTO_1\","
                + "\"storeId\":3,\"storeName\":\"Shop A\",\"storeIsOpen\":1,\"haveCard\":1,\"balance\":5000,"
                + "\"cardName\":\"Gold\",\"washOff\":0.8,\"carWasherState\":\"READY\",\"countdown\":0,"
                + "\"programList\":[{\"programId\":21,\"programName\":\"Quick\",\"priceCash\":2000,\"hasCoupon\":0,\"infoImg\":\"\"}]}");
        QrResultWasherNewActivity a = Robolectric.buildActivity(QrResultWasherNewActivity.class,
                new Intent().putExtra("carWasherId", 12L)).setup().get();
        assertTrue(sent("/api/user_app/v3/iot/getCarWasherInfo").body.contains("12"));
        waitFor("the store", () -> "Shop A".equals(text(a, R.id.tv_shop_name)));
        assertEquals("营业中", text(a, R.id.tv_shop_status));
        assertEquals("我的VIP会员", text(a, R.id.tv_vip_name));
        // The price is 2000 × 0.8 = 1600 hundredths, shown as "¥16".
        assertEquals("¥16", text(a, R.id.price));
        assertEquals("确认订单", text(a, R.id.config_pay));
        // A READY washer with a zero countdown keeps the wait panel hidden.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.ry_wait).getVisibility());
        assertFalse(a.findViewById(R.id.tv_washstatus_show).isShown() || a.findViewById(R.id.ry_time_count).isShown()); // inside the wait panel
        // The whole window's texts are searched, so no network-failure message may appear anywhere
        // on the screen.
        assertFalse(texts(a.getWindow().getDecorView()).contains("网络连接失败，请检查网络设置"));

        a.findViewById(R.id.config_pay).performClick();
        Intent order = next(a);
        assertEquals(SureOrderActivityNew.class.getName(), order.getComponent().getClassName());
        assertEquals(21L, order.getLongExtra("programId", 0));
        assertEquals(12L, order.getLongExtra("carWashId", 0));
        // The order screen gets the discounted 1600, not the listed 2000.
        assertEquals(1600L, order.getLongExtra("priceCash", 0));
        assertEquals(1, order.getIntExtra("hasWash", 0));
    }

    @Test
    public void noWasherIdShowsAnErrorAndCloses() {
        // Without a "carWasherId" extra the screen does not ask the server; it shows the error
        // toast and finishes.
        QrResultWasherNewActivity a = Robolectric.buildActivity(QrResultWasherNewActivity.class).setup().get();
        assertEquals("出现错误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aWasherWithoutTheCardFlagStillShowsItsPrice() {
        login();
        // The reply has no haveCard, balance or washOff fields.
        api.reply("/api/user_app/v3/iot/getCarWasherInfo", "{\"code\":0,\"id\":12,\"machineType\":\"FULL_AUTO_1\","
                + "\"storeId\":3,\"storeName\":\"Shop A\",\"storeIsOpen\":1,\"carWasherState\":\"READY\",\"countdown\":0,"
                + "\"programList\":[{\"programId\":21,\"programName\":\"Quick\",\"priceCash\":2000,\"hasCoupon\":0,\"infoImg\":\"\"}]}");
        QrResultWasherNewActivity a = Robolectric.buildActivity(QrResultWasherNewActivity.class,
                new Intent().putExtra("carWasherId", 12L)).setup().get();
        // With no card data, the full 2000 is shown as "¥20", so a missing discount leaves the
        // price unchanged.
        waitFor("the price", () -> "¥20".equals(text(a, R.id.price)));
    }
}
