/*
 * A FrameLayout subclass with only a Context constructor and no behaviour of its own.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 *  正在工作的浮窗
 */

public class WorkFloatWindow extends FrameLayout {
    public WorkFloatWindow(@NonNull Context context) {
        super(context);
    }
}
