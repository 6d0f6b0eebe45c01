package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;

import com.velnetro.risense.common.weight.FlowLayout;

/**
 * The flow layout the tag views build on; mode is the selection mode a subclass reads from its
 * attributes (-1 when none is given).
 */
public class FlowLayoutNew extends FlowLayout {
    protected int mode = -1;

    public FlowLayoutNew(Context context) {
        this(context, null);
    }

    public FlowLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
