/*
 * Loads the scheme screen for an NTUNNEL_2 washer from a canned getCarWasherInfo reply and waits
 * for the program fragment to show the single program. It then taps one dirty area, confirms
 * payment and reads the extras of the intent that starts SureOrderActivityNew.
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

import host.Phone;

import static org.junit.Assert.assertEquals;

/** The program picker with dirty-area options inside the scheme screen: its plan code goes to the order. */
public class NfaThreeProgrameFragmentTest extends WashAppTest {

    @After
    public void logout() {
        // Logging out after each test keeps this test's login out of the next one.
        AppContext.self().logout("", false);
    }

    @Test
    public void pickedProgramAndAreasGoToTheOrder() {
        login();
        api.reply("/api/user_app/v3/iot/getCarWasherInfo", "{\"code\":0,\"id\":12,\"machineType\":\"NTUNNEL_2\","
                + "\"storeId\":3,\"storeName\":\"Shop A\",\"storeIsOpen\":1,\"haveCard\":0,\"wpPausing\":0,"
                + "\"carWasherState\":\"READY\",\"countdown\":0,\"programList\":[{\"programId\":21,"
                + "\"programName\":\"Quick\",\"priceCash\":1500,\"hasCoupon\":0,\"infoImg\":\"\"}]}");
        ActivityGeneralSchemeSelection a = Robolectric.buildActivity(ActivityGeneralSchemeSelection.class,
                new Intent().putExtra("carWasherId", 12L)).setup().get();
        // The program view exists only once the fragment has inflated, so a null lookup is polled
        // rather than failed.
        waitFor("the program", () -> a.findViewById(R.id.nfa_programme_proname) != null
                && "Quick".equals(((TextView) a.findViewById(R.id.nfa_programme_proname)).getText().toString()));
        // priceCash 1500 is shown as 15 yuan in cash, 1500 divided by 100.
        assertEquals("现金15元", ((TextView) a.findViewById(R.id.nfa_programme_proprice)).getText().toString());

        Phone.tap(a.findViewById(R.id.front_bump_ll));
        a.findViewById(R.id.config_pay).performClick();
        Intent order = next(a);
        assertEquals(SureOrderActivityNew.class.getName(), order.getComponent().getClassName());
        // With only the front bump area picked, the plan code is "010".
        assertEquals("010", order.getStringExtra("fangan"));
        assertEquals(21L, order.getLongExtra("programId", 0));
        // hasWash is 1, which marks the order as a car wash.
        assertEquals(1, order.getIntExtra("hasWash", 0));
    }
}
