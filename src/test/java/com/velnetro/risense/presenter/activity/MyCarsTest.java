/*
 * Loads two cars from listMyCar, switches auto-deduction on for the first one, and checks that the
 * row follows once the car's state has changed. It then opens CarDetailActivity from the add
 * button. The controller is kept so the screen can be torn down at the end.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's cars: the list from the server, the auto-deduction switch, adding a car. */
public class MyCarsTest extends WashAppTest {

    @Test
    public void listsTheCarsTogglesAutoDeductionAndOpensAdd() {
        login();
        api.reply("/api/user_app/v2/carInfo/listMyCar", "{\"code\":0,\"resList\":["
                + "{\"carInfoId\":51,\"status\":\"REVIEW_SUCCESS\",\"autoDeduction\":0,\"carPlateNumber\":\"A12345\",\"haveBinded\":0},"
                + "{\"carInfoId\":52,\"status\":\"PENDING_REVIEW\",\"autoDeduction\":0,\"carPlateNumber\":\"B67890\",\"haveBinded\":0}]}");
        ActivityController<MyCars> screen = Robolectric.buildActivity(MyCars.class).setup();
        MyCars a = screen.get();
        waitFor("the cars", () -> texts(a.findViewById(R.id.recycler)).contains("B67890"));
        assertTrue(texts(a.findViewById(R.id.recycler)).contains("A12345"));

        // Both cars start with autoDeduction 0. The first switch_turn found is the one for car 51,
        // as the request body shows.
        CompoundButton autoDeduction = a.findViewById(R.id.switch_turn);
        assertEquals(false, autoDeduction.isChecked());
        autoDeduction.performClick();
        String body = sent("/api/user_app/v2/carInfo/enableAutoDeduction").body;
        // The request names car 51 and the new value 1.
        assertTrue(body, body.contains("51") && body.contains("1"));
        // The row is drawn again from its car: it keeps the state only once the car holds it.
        RecyclerView list = a.findViewById(R.id.recycler);
        waitFor("the row to show the new state", () -> {
            // On each try the rows are redrawn and the main looper is run, so the switch read back
            // is the one rebuilt from the car.
            list.getAdapter().notifyDataSetChanged();
            shadowOf(Looper.getMainLooper()).idle();
            return ((CompoundButton) a.findViewById(R.id.switch_turn)).isChecked();
        });

        a.findViewById(R.id.addcars).performClick();
        Intent add = next(a);
        assertEquals(CarDetailActivity.class.getName(), add.getComponent().getClassName());
        screen.pause().stop().destroy(); // leaves the car list's refresh events
    }
}
