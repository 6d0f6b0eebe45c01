package com.elvavik.widget.marqueeview;

import android.content.Context;

/** The dp conversion of DensityUtil: a(context, dp). */
public class b {
    public static int a(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
