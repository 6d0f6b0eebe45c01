/*
 * Checks the device error screen twice in one test, because the app's loaded mark, set on
 * AppContext before each screen is built, decides where the back arrow leads. With the mark false,
 * the detail from the intent is shown, and back starts MainActivity and finishes. With it true,
 * back only finishes.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A device error: its detail shown; leaving goes home only when the app has not loaded its home yet. */
public class IotErrorActivityTest extends WashAppTest {

    @Test
    public void detailIsShownAndBackGoesHomeOnlyWhenNotLoaded() {
        AppContext.self().setLoadedMark(false);
        IotErrorActivity a = Robolectric.buildActivity(IotErrorActivity.class,
                new Intent().putExtra("detail", "设备故障 E3")).setup().get();
        assertEquals("设备故障 E3", ((TextView) a.findViewById(R.id.error_detail)).getText().toString());
        a.findViewById(R.id.iv_back).performClick();
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());

        AppContext.self().setLoadedMark(true);
        // The second screen gets no extras, since only its back behaviour is checked here.
        IotErrorActivity b = Robolectric.buildActivity(IotErrorActivity.class).setup().get();
        b.findViewById(R.id.iv_back).performClick();
        // No activity is started, so finishing alone closes this screen.
        assertNull(shadowOf(b).getNextStartedActivity());
        assertTrue(b.isFinishing());
    }
}
