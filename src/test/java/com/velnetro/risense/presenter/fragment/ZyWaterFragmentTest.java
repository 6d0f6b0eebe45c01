/*
 * Opens the program selection screen for a water dispenser whose outlets come from one scripted
 * info reply. Outlet 1 is WORKING, outlet 2 is OK, and the one program lists ports 1 and 2. With
 * waterPort 0, the pay button orders the first outlet that is not working, so the order screen
 * receives port 2. With waterPort 1, the busy outlet is refused by a toast as soon as the screen
 * opens, and again on pay, and no screen starts.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.presenter.activity.ActivityGeneralSchemeSelection;
import com.velnetro.risense.presenter.activity.SureOrderActivityNew;
import com.velnetro.risense.presenter.activity.WashAppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A water dispenser with outlets: the first free outlet is ordered; a scanned busy outlet is refused. */
public class ZyWaterFragmentTest extends WashAppTest {

    /**
     * Logs out after each test, because open logs in every time.
     */
    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    /**
     * Logs in and sets up the info reply before the screen is built, so the reply is ready when
     * the screen asks for it. The waterPort argument is the outlet passed in as scanned.
     */
    private static ActivityGeneralSchemeSelection open(int waterPort) {
        login();
        api.reply("/api/user_app/v3/iot/getCarWasherInfo", "{\"code\":0,\"id\":15,\"machineType\":\"ZY_WP_1\","
                + "\"storeId\":3,\"storeName\":\"Water A\",\"storeIsOpen\":1,\"haveCard\":0,\"wpPausing\":0,"
                + "\"carWasherState\":\"READY\",\"countdown\":0,\"programList\":[{\"programId\":41,"
                + "\"programName\":\"5 L\",\"priceCash\":300,\"hasCoupon\":0,\"infoImg\":\"\",\"portNum\":\"1,2\"}],"
                + "\"zyWpPortList\":[{\"portNum\":1,\"portName\":\"A\",\"portStatus\":\"WORKING\"},"
                + "{\"portNum\":2,\"portName\":\"B\",\"portStatus\":\"OK\"}]}");
        Intent intent = new Intent().putExtra("carWasherId", 15L).putExtra("waterPort", waterPort);
        ActivityGeneralSchemeSelection a = Robolectric.buildActivity(ActivityGeneralSchemeSelection.class, intent).setup().get();
        // The outlet list view appearing is taken as the sign that the reply has been applied.
        waitFor("the outlets", () -> a.findViewById(R.id.water_port_recycler) != null);
        return a;
    }

    @Test
    public void firstFreeOutletIsOrdered() {
        ActivityGeneralSchemeSelection a = open(0);
        a.findViewById(R.id.config_pay).performClick();
        Intent order = next(a);
        assertEquals(SureOrderActivityNew.class.getName(), order.getComponent().getClassName());
        // Worked example: outlet 1 is WORKING and is skipped, so port 2 is ordered and program 41
        // goes with it.
        assertEquals(1, order.getIntExtra("hasWater", 0));
        assertEquals(2, order.getIntExtra("wpPortNum", 0));
        assertEquals(41L, order.getLongExtra("programId", 0));
    }

    @Test
    public void scannedBusyOutletIsRefused() {
        ActivityGeneralSchemeSelection a = open(1);
        // The refusal appears as soon as the screen opens, before any tap.
        assertEquals("该出水口使用中，更换其他出水口", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.config_pay).performClick();
        assertEquals("该出水口使用中，更换其他出水口", ShadowToast.getTextOfLatestToast());
        // Pay only repeats the toast and starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
