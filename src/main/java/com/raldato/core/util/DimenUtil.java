package com.raldato.core.util;

import com.raldato.core.helper.DensityUtil;

/** dp to pixels for a given display density. */
public class DimenUtil {
    public static int dp2px(int dp, float density) {
        return DensityUtil.dp2px(dp, density);
    }
}
