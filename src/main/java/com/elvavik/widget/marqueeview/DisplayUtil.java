/*
 * Passes dp and sp conversion on to DensityUtil, so both classes give the same rounded pixel
 * values.
 */
package com.elvavik.widget.marqueeview;

import android.content.Context;

/** The dp/sp conversions of DensityUtil. */
public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return DensityUtil.sp2px(context, sp);
    }
}
