/*
 * Extends the library's CircleImageView with only its two constructors, so all round cropping and
 * drawing comes from that library.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A round picture (avatars).
 */
public class CrileImageView extends CircleImageView {
    public CrileImageView(Context context) {
        super(context);
    }

    public CrileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
