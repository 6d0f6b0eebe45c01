/*
 * Only passes its two constructors to AppCompatTextView, so it draws and sizes text exactly as
 * that class does.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The unread-count badge text.
 */
public class MyTextView extends AppCompatTextView {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
