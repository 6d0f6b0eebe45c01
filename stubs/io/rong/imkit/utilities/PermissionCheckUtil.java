// Stand-in for Rong IMKit (io.rong.imkit, not on Maven Central; the app's code uses the old 2.x
// API): utilities.PermissionCheckUtil. Messages go to the in-memory store of the io.rong.imlib stand-in.
package io.rong.imkit.utilities;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionCheckUtil {
    /** True when all are granted; else asks the fragment to request the missing ones and returns false. */
    public static boolean requestPermissions(Fragment fragment, String[] permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!granted) fragment.requestPermissions(permissions, 100);
        return granted;
    }
}
