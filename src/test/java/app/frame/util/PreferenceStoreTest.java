/*
 * Checks that PreferenceStore, PreferenceUtil and SharedPreferenceUtil read one another's writes.
 * It also checks that PreferenceUtil.clear removes a day-shaped key while the login user id key
 * survives.
 */
package app.frame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.velnetro.frame.util.PreferenceUtil;
import com.velnetro.frame.util.SharedPreferenceUtil;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings helpers share one file, so a key written by one is read by the others.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceStoreTest {

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application with empty stored settings, so both
        // tests start from nothing.
        PreferenceStore.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aKeyWrittenByOneHelperIsReadByTheOthers() {
        // Before any write, a missing key reads as false from PreferenceStore and as null from
        // PreferenceUtil.
        assertFalse(PreferenceStore.getBoolean("isNearbyListGuideShown"));
        assertNull(PreferenceUtil.getString("Washing_Car_State"));

        SharedPreferenceUtil.saveSharedPreString("Washing_Car_State", "{\"id\":1}");
        assertEquals("{\"id\":1}", PreferenceStore.getStringSetting("Washing_Car_State"));

        PreferenceStore.setLongSetting("SHARED_PREFERENCES_LOGIN_USER_ID", 42L);
        // A long written through the store reads back through PreferenceUtil; -1 here would mean
        // the key was missing.
        assertEquals(42L, PreferenceUtil.getLong("SHARED_PREFERENCES_LOGIN_USER_ID", -1L));
    }

    @Test
    public void clearingTheRemindersDropsOnlyTheDayKeys() {
        PreferenceStore.setLongSetting("SHARED_PREFERENCES_LOGIN_USER_ID", 42L);
        // A key in the shape of a day, holding a JSON array value.
        PreferenceUtil.putString("2026-12-13", "[101]");

        // clear removes the day key but not every key, as the two asserts below show.
        PreferenceUtil.clear();

        assertNull(PreferenceStore.getString("2026-12-13"));
        assertEquals(42L, PreferenceUtil.getLong("SHARED_PREFERENCES_LOGIN_USER_ID", -1L));
    }
}
