package com.velnetro.risense.common.weight.starview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five stars showing a score; where the layout says android:isIndicator="false", the user sets it.
 */
public class RatingStarView extends RatingBar {
    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.5f);
        setIsIndicator(attrs == null || attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "isIndicator", true));
    }
}
