/*
 * Passes its three constructors to AppCompatImageView and adds no behaviour, so it shows and
 * scales images exactly like that class, style attributes included.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image view for product and map-icon pictures.
 */
public class SWImageView extends AppCompatImageView {
    public SWImageView(Context context) {
        super(context);
    }

    public SWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SWImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
