/*
 * Subclasses NestedScrollView with only three pass-through constructors, so all scrolling and
 * nested-scroll behaviour is the library's; the three-argument form also lets a default style
 * attribute be given.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The app's nested scroll view; the coordinator behaviours follow it.
 */
public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
