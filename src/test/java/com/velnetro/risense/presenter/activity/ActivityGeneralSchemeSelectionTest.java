/*
 * Covers program selection for a scanned washer. getCarWasherInfo fills the store, state and
 * programs, getIotCoupon feeds a floating coupon list, and the confirm button starts the order
 * screen with the chosen program. Each started screen is read back with next, which takes the
 * intent off the queue. The rush-buy coupon's screen must therefore be taken before the confirm
 * tap's order intent can be read. Without a carWasherId extra the activity toasts an error and
 * finishes during creation.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnetro.risense.R;

import host.Phone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Program selection for a scanned device: the device's programs and coupons, then the order screen. */
public class ActivityGeneralSchemeSelectionTest extends WashAppTest {

    /**
     * Reads the text of the TextView with the given id.
     */
    private static String text(ActivityGeneralSchemeSelection a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readyWasherListsItsProgramsAndCouponsAndConfirmOpensTheOrder() {
        login();
        api.reply("/api/user_app/v3/iot/getCarWasherInfo", "{\"code\":0,\"id\":12,\"machineType\":\"FULL_AUTO_1\","
                + "\"storeId\":3,\"storeName\":\"Shop A\",\"storeIsOpen\":1,\"haveCard\":0,\"wpPausing\":0,"
                + "\"carWasherState\":\"READY\",\"countdown\":0,\"programList\":[{\"programId\":21,"
                + "\"programName\":\"Quick\",\"priceCash\":1500,\"hasCoupon\":0,\"infoImg\":\"\"}],\"rushBuy\":{\"summary\":\"抢购\",\"productId\":55}}");
        api.reply("/api/user_app/v3/iot/getIotCoupon", "{\"code\":0,\"resList\":[{\"cardId\":8,\"couponName\":\"洗车五元券\",\"couponHaved\":0}]}");
        Intent intent = new Intent().putExtra("carWasherId", 12L);
        ActivityGeneralSchemeSelection a = Robolectric.buildActivity(ActivityGeneralSchemeSelection.class, intent).setup().get();
        // The washer id 12 appears in the request body.
        assertTrue(sent("/api/user_app/v3/iot/getCarWasherInfo").body.contains("12"));
        waitFor("the store", () -> "Shop A".equals(text(a, R.id.nfa_programme_store_name)));
        // A storeIsOpen of 1 shows as 营业中.
        assertEquals("营业中", text(a, R.id.nfa_programme_store_state));
        assertFalse(a.findViewById(R.id.disconnet).isShown()); // its "网络连接失败" bar

        // The device's coupons float over the screen; a tap on it lists them.
        waitFor("the coupon float", () -> a.findViewById(R.id.image_content) != null && Phone.hasRoom(a.findViewById(R.id.image_content)));
        Phone.tap(a.findViewById(R.id.image_content));
        // The tap shows a PopupWindow, and the latest one known to the application is the coupon
        // list.
        PopupWindow coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(coupons.isShowing());
        assertTrue(texts(coupons.getContentView()).contains("洗车五元券"));
        // Closes the list through its back button before the next tap.
        Phone.tap(coupons.getContentView().findViewById(R.id.top_back));
        Phone.tap(a.findViewById(R.id.coupon_text)); // the rush-buy coupon's text picks it up
        // The rush-buy productId 55 is passed on as the shopId extra.
        assertEquals(55L, next(a).getLongExtra("shopId", 0));

        Phone.tap(a.findViewById(R.id.config_pay));
        Intent order = next(a);
        assertEquals(SureOrderActivityNew.class.getName(), order.getComponent().getClassName());
        // The order carries programId 21 of the washer's one program, carWashId 12, storeId 3 and
        // hasWash 1.
        assertEquals(21L, order.getLongExtra("programId", 0));
        assertEquals(12L, order.getLongExtra("carWashId", 0));
        assertEquals(3L, order.getLongExtra("storeId", 0));
        assertEquals(1, order.getIntExtra("hasWash", 0));
    }

    @Test
    public void noWasherIdShowsAnErrorAndCloses() {
        // Only a roomId extra is given, so carWasherId is missing.
        Intent intent = new Intent().putExtra("roomId", 1L);
        ActivityGeneralSchemeSelection a = Robolectric.buildActivity(ActivityGeneralSchemeSelection.class, intent).setup().get();
        // Read straight after setup: the error is shown during creation without waiting on any
        // reply.
        assertEquals("出现错误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
