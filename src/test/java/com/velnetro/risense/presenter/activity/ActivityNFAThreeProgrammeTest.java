/*
 * Checks the programme screen of a washer with dirty-area options, driven through Robolectric
 * against canned API replies. The first test logs in and serves one washer with a closed store and
 * a single programme. It then taps three areas and the normal-car option, pays, and reads the
 * order intent's extras. The second test opens the screen without a washer id and expects an error
 * toast and the screen closing. The @After logout keeps one test's session out of the next.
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

import host.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A washer with dirty-area options: the picked areas travel to the order as the plan code. */
public class ActivityNFAThreeProgrammeTest extends WashAppTest {

    @After
    public void logout() {
        AppContext.self().logout("", false);
    }

    @Test
    public void pickedAreasReachTheOrderAndNormalCarClearsThem() {
        login();
        // storeIsOpen 0 is what makes the state label read 未营业 below, and programId 21 is the id
        // the order must carry.
        api.reply("/api/user_app/v3/iot/getCarWasherInfo", "{\"code\":0,\"id\":12,\"machineType\":\"NFULL_AUTO_3\","
                + "\"storeId\":3,\"storeName\":\"Shop A\",\"storeIsOpen\":0,\"haveCard\":0,\"carWasherState\":\"READY\","
                + "\"countdown\":0,\"programList\":[{\"programId\":21,\"programName\":\"Quick\",\"priceCash\":1500,"
                + "\"hasCoupon\":0,\"infoImg\":\"\"}]}");
        ActivityNFAThreeProgramme a = Robolectric.buildActivity(ActivityNFAThreeProgramme.class,
                new Intent().putExtra("carWasherId", 12L)).setup().get();
        waitFor("the store", () -> "Shop A".equals(((TextView) a.findViewById(R.id.nfa_programme_store_name)).getText().toString()));
        assertEquals("未营业", ((TextView) a.findViewById(R.id.nfa_programme_store_state)).getText().toString());
        assertFalse(a.findViewById(R.id.disconnet).isShown()); // its "网络连接失败" bar
        // The waiting overlay stays hidden here; countdown is 0 in the reply.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.ry_wait).getVisibility());

        // Front bump is picked first and normal car is tapped right after it, which clears the
        // front pick. Only the roof and the rear bump are picked when paying, and the expected
        // plan code for that choice is 101.
        Phone.tap(a.findViewById(R.id.front_bump_ll));
        Phone.tap(a.findViewById(R.id.nomalcar_ll));
        Phone.tap(a.findViewById(R.id.roof_bump));
        Phone.tap(a.findViewById(R.id.rear_bump_ll));
        a.findViewById(R.id.config_pay).performClick();
        Intent order = next(a);
        assertEquals(SureOrderActivityNew.class.getName(), order.getComponent().getClassName());
        // The picked areas reach the order as the fangan extra.
        assertEquals("101", order.getStringExtra("fangan"));
        assertEquals(21L, order.getLongExtra("programId", 0));
        // The washer id sent in as carWasherId comes back under the key carWashId.
        assertEquals(12L, order.getLongExtra("carWashId", 0));
    }

    @Test
    public void noWasherIdShowsAnErrorAndCloses() {
        // No carWasherId extra is given, so the screen has no washer to load.
        ActivityNFAThreeProgramme a = Robolectric.buildActivity(ActivityNFAThreeProgramme.class).setup().get();
        assertEquals("出现错误", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
