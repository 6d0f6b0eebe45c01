package com.raldato.core.helper;

/** dp to pixels for a given display density. */
public class DensityUtil {
    public static float dipToPx(float dp, float density) {
        return DensityHelper.dipToPx(dp, density);
    }

    public static int dp2px(int dp, float density) {
        return (int) (DensityHelper.dipToPx(dp, density) + 0.5f);
    }
}
