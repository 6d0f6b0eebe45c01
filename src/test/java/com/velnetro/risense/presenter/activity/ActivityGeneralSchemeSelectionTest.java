package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Program selection for a scanned device: the device's programs, then the order screen. */
public class ActivityGeneralSchemeSelectionTest extends WashAppTest {

    private static String text(ActivityGeneralSchemeSelection a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readyWasherListsItsProgramsAndConfirmOpensTheOrder() {
        login();
        api.reply("/api/user_app/v3/iot/getCarWasherInfo", "{\"code\":0,\"id\":12,\"machineType\":\"FULL_AUTO_1\","
                + "\"storeId\":3,\"storeName\":\"Shop A\",\"storeIsOpen\":1,\"haveCard\":0,\"wpPausing\":0,"
                + "\"carWasherState\":\"READY\",\"countdown\":0,\"programList\":[{\"programId\":21,"
                + "\"programName\":\"Quick\",\"priceCash\":1500,\"hasCoupon\":0,\"infoImg\":\"\"}]}");
        Intent intent = new Intent().putExtra("carWasherId", 12L);
        ActivityGeneralSchemeSelection a = Robolectric.buildActivity(ActivityGeneralSchemeSelection.class, intent).setup().get();
        assertTrue(sent("/api/user_app/v3/iot/getCarWasherInfo").body.contains("12"));
        waitFor("the store", () -> "Shop A".equals(text(a, R.id.nfa_programme_store_name)));
        assertEquals("营业中", text(a, R.id.nfa_programme_store_state));
        assertFalse(a.findViewById(R.id.disconnet).isShown()); // its "网络连接失败" bar

        a.findViewById(R.id.config_pay).performClick();
        Intent order = next(a);
        assertEquals(SureOrderActivityNew.class.getName(), order.getComponent().getClassName());
        assertEquals(21L, order.getLongExtra("programId", 0));
        assertEquals(12L, order.getLongExtra("carWashId", 0));
        assertEquals(3L, order.getLongExtra("storeId", 0));
        assertEquals(1, order.getIntExtra("hasWash", 0));
    }

    @Test
    public void noWasherIdShowsAnErrorAndCloses() {
        Intent intent = new Intent().putExtra("roomId", 1L);
        ActivityGeneralSchemeSelection a = Robolectric.buildActivity(ActivityGeneralSchemeSelection.class, intent).setup().get();
        assertEquals("出现错误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
