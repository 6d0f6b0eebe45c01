package com.raldato.common.utils;

import com.raldato.core.helper.DensityHelper;

/** dp to pixels for a given display density. */
public class DimensionUtil {
    public static float dp2px(float dp, float density) {
        return DensityHelper.dipToPx(dp, density);
    }
}
