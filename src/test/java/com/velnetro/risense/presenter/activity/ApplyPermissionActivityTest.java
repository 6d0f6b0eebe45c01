/*
 * Checks the first-run permission screen. Agreeing asks the system for permissions, and once the
 * answer returns, even if every permission is denied, the screen starts main, finishes and stores
 * the APPLY_PERMISSION flag. Disagreeing makes no request at all but still opens main and stores
 * the flag.
 */
package com.velnetro.risense.presenter.activity;

import android.content.pm.PackageManager;

import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.frame.util.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run permission request. */
public class ApplyPermissionActivityTest extends AccountAppTest {

    @Test
    public void agreeingAsksForThePermissionsThenOpensMainWhateverTheAnswer() {
        ApplyPermissionActivity a = Robolectric.buildActivity(ApplyPermissionActivity.class).setup().get();
        a.findViewById(R.id.tv_agree).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertNotNull(asked);
        // Every requested permission is answered as denied, with the array sized to the request,
        // so main must open whatever the answer is.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The answer is handed back with the same request code and permission names the screen
        // asked with.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertTrue(PreferenceStore.getBooleanSetting("APPLY_PERMISSION"));
    }

    @Test
    public void disagreeingOpensMainWithoutAsking() {
        ApplyPermissionActivity a = Robolectric.buildActivity(ApplyPermissionActivity.class).setup().get();
        a.findViewById(R.id.tv_disagree).performClick();
        // No permission request was ever made on this path.
        assertEquals(null, shadowOf(a).getLastRequestedPermission());
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(PreferenceStore.getBooleanSetting("APPLY_PERMISSION"));
    }
}
