/*
 * Opens the scheme screen for a WATER_PURIFIER_1 device whose reply carries a filter status. It
 * waits for the maintenance line and checks the water quality text, then confirms payment and
 * reads the extras of the order intent.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.presenter.activity.ActivityGeneralSchemeSelection;
import com.velnetro.risense.presenter.activity.SureOrderActivityNew;
import com.velnetro.risense.presenter.activity.WashAppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** A water purifier's page: its filter state shown and a water program ordered. */
public class WaterPurifierSelectionFragmentTest extends WashAppTest {

    @After
    public void logout() {
        // Logging out after the test keeps its login from reaching later tests.
        AppContext.self().logout("", false);
    }

    @Test
    public void filterStateIsShownAndTheProgramOrderedAsWater() {
        login();
        api.reply("/api/user_app/v3/iot/getCarWasherInfo", "{\"code\":0,\"id\":16,\"machineType\":\"WATER_PURIFIER_1\","
                + "\"storeId\":3,\"storeName\":\"Water B\",\"storeIsOpen\":1,\"haveCard\":0,\"wpPausing\":0,"
                + "\"carWasherState\":\"READY\",\"countdown\":0,\"programList\":[{\"programId\":51,"
                + "\"programName\":\"10 L\",\"priceCash\":500,\"hasCoupon\":0,\"infoImg\":\"\"}],"
                + "\"filterStatus\":{\"tdsText\":\"TDS 12\",\"ppPercentage\":80,\"lastMaintenanceTime\":1699963200000}}");
        ActivityGeneralSchemeSelection a = Robolectric.buildActivity(ActivityGeneralSchemeSelection.class,
                new Intent().putExtra("carWasherId", 16L)).setup().get();
        // lastMaintenanceTime is in milliseconds and is shown as a year-month-day date after the
        // "last maintenance" label; the null check covers the view not yet being inflated.
        waitFor("the filter state", () -> a.findViewById(R.id.water_purifer_tv_time) != null
                && "上次保养2023-11-14".equals(((TextView) a.findViewById(R.id.water_purifer_tv_time)).getText().toString()));
        // tdsText is shown exactly as the reply gives it.
        assertEquals("TDS 12", ((TextView) a.findViewById(R.id.water_purifer_tv_quality)).getText().toString());

        a.findViewById(R.id.config_pay).performClick();
        Intent order = next(a);
        assertEquals(SureOrderActivityNew.class.getName(), order.getComponent().getClassName());
        // hasWater 1 marks a water order, and hasWash 0 against a -1 default shows the extra was
        // set.
        assertEquals(1, order.getIntExtra("hasWater", 0));
        assertEquals(0, order.getIntExtra("hasWash", -1));
        // 51 is the single program's programId.
        assertEquals(51L, order.getLongExtra("programId", 0));
    }
}
