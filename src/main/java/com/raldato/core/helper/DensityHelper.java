package com.raldato.core.helper;

/** dp to pixels for a given display density. */
public class DensityHelper {
    public static float dipToPx(float dp, float density) {
        return dp * density;
    }
}
