/*
 * Contract for detectors that consume MotionEvents and report gestures to a GestureListener.
 */
package com.renvevex.cropview.gesture;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent event);

    boolean isScaling();

    void setListener(GestureListener listener);

    }
