/*
 * Passes both constructors straight to MultiImageView and adds nothing, so it behaves exactly like
 * its parent.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picture row of a review.
 */
public class MyMultiImageView extends MultiImageView {
    public MyMultiImageView(Context context) {
        super(context);
    }

    public MyMultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
