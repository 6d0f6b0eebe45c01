/*
 * Checks the city picker against a stubbed area list. The screen lists the cities, the
 * location-failure dialog is closed first, and tapping a row finishes the screen with that city's
 * name and id as its result.
 */
package com.velnetro.risense.ui.activity.select_city;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.presenter.activity.AccountAppTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a city from the server's area list. */
public class SelectCityActivityTest extends AccountAppTest {

    /**
     * Runs once before the class's tests, so the area request gets this reply: one province with
     * pid 0 and two cities whose pid is its id.
     */
    @BeforeClass
    public static void areas() {
        api.reply("/api/user_app/common/getStoreArea", "{\"code\":0,\"areaVer\":\"2\",\"resList\":["
                + "{\"id\":370000,\"name\":\"山东省\",\"pid\":0},{\"id\":370200,\"name\":\"青岛市\",\"pid\":370000},"
                + "{\"id\":370100,\"name\":\"济南市\",\"pid\":370000}]}");
    }

    @Test
    public void citiesAreListedByPinyinAndTheTappedOneIsHandedBack() {
        waitFor("the areas", () -> ClientTempManager.self().getAreas().size() == 3);
        SelectCityActivity a = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        assertEquals("选择城市", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = a.findViewById(R.id.city_list_rv);
        // Two rows for three areas: the province itself is not listed, only the cities under it.
        waitFor("the cities", () -> list.getChildCount() == 2);
        TextView second = list.getChildAt(1).findViewById(R.id.city_item_name_tv);
        // The reply lists 青岛市 before 济南市, yet it is the second row, so the list orders the cities
        // itself rather than keeping the reply's order.
        assertEquals("青岛市", second.getText().toString());
        Dialog noFix = ShadowDialog.getLatestDialog(); // "定位失败" with no location permission: the user closes it first
        assertTrue(noFix.isShowing());
        // Phone.tap sends the touch to the topmost window that holds the screen, so the tap on the
        // row would go to this dialog while it shows.
        Phone.tap(noFix.findViewById(R.id.negative));
        Phone.tap(second);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("青岛市", shadowOf(a).getResultIntent().getStringExtra("cityName"));
        // The default of -1 keeps a missing extra apart from the id the reply gave this city.
        assertEquals(370200L, shadowOf(a).getResultIntent().getLongExtra("cityId", -1));
    }
}
