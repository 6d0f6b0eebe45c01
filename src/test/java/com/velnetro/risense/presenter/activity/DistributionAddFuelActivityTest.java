/*
 * Checks DistributionAddFuelActivity, which is opened with a station id and an attendant id. The
 * page-info reply fills the store name and picks the attendant and that attendant's gun. Paying
 * with no amount entered is refused with a toast.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Fuel by a station's code: the station's attendant and gun are chosen, the amount is asked for. */
public class DistributionAddFuelActivityTest extends WashAppTest {

    /**
     * Reads the current text of the TextView with the given id.
     */
    private static String text(DistributionAddFuelActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void stationWithOneAttendantPicksHimAndHisGunThenAsksForTheAmount() {
        login();
        // One gun, id 9, and one attendant whose gunIds include 9. staffId 4 in the intent matches
        // that attendant.
        api.reply("/api/user_app/v3/fuel/fuelPageInfo", "{\"code\":0,\"storeName\":\"Station A\",\"storeIsOpen\":1,"
                + "\"haveCard\":0,\"gunList\":[{\"id\":9,\"fuelGunName\":\"1号枪\",\"fuelType\":\"92#\",\"basePriceLiters\":700}],"
                + "\"staffList\":[{\"staffId\":4,\"staffName\":\"Wang\",\"gunIds\":[9]}]}");
        Intent intent = new Intent().putExtra("storeId", 5L).putExtra("staffId", 4L);
        DistributionAddFuelActivity a = Robolectric.buildActivity(DistributionAddFuelActivity.class, intent).setup().get();
        // The page-info request must carry the store id, 5.
        assertTrue(sent("/api/user_app/v3/fuel/fuelPageInfo").body.contains("5"));
        waitFor("the attendant", () -> "Wang".equals(text(a, R.id.tv_fuel_boy)));
        assertEquals("Station A", text(a, R.id.tv_store_name));
        // The gun label joins the gun name and the fuel type with two spaces.
        assertEquals("1号枪  92#", text(a, R.id.tv_fuel_gun));

        a.findViewById(R.id.tv_pay_now).performClick();
        // No amount has been typed, so paying shows this toast.
        assertEquals("请输入加油金额", ShadowToast.getTextOfLatestToast());
    }
}
