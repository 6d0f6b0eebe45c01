package com.elvavik.widget.marqueeview;

import android.content.Context;

/** The dp conversion of DensityUtil. */
public class ViewUtils {
    public static int dip2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
