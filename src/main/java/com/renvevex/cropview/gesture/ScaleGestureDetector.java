package com.renvevex.cropview.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Pinch zoom on top of the one-pointer drag: while two fingers pinch, the listener hears
 * onScale as well as the drag of the tracked finger.
 */
class ScaleGestureDetector extends MultiTouchDetector {

    private final android.view.ScaleGestureDetector detector;

    ScaleGestureDetector(Context context) {
        super(context);
        detector = new android.view.ScaleGestureDetector(context, new android.view.ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(android.view.ScaleGestureDetector d) {
                float factor = d.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                listener.onScale(factor, d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean isScaling() {
        return detector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
