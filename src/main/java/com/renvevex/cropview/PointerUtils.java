package com.renvevex.cropview;

import android.view.MotionEvent;

public final class PointerUtils {
    /** The pointer index packed into a pointer-down/up action. */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
