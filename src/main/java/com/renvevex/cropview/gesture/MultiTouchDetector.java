/*
 * Extends single-touch dragging to multi-touch by following one active pointer id. Each event
 * first updates that id and turns it into pointerIndex, which getEventX and getEventY then use
 * while the base class handles the event.
 */
package com.renvevex.cropview.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.renvevex.cropview.PointerUtils;

public class MultiTouchDetector extends SingleTouchDetector {

    private static final int INVALID_POINTER_ID = -1;

    protected int pointerId = INVALID_POINTER_ID;
    protected int pointerIndex;


    public MultiTouchDetector(Context context) {
        super(context);
        pointerIndex = 0;
    }

    @Override
    float getEventX(MotionEvent event) {
        // When the tracked id is not in the event, findPointerIndex gives -1 and getX(-1) throws,
        // so the primary pointer is used instead.
        try {
            return event.getX(pointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    @Override
    float getEventY(MotionEvent event) {
        try {
            return event.getY(pointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
                // Fall through.
            case MotionEvent.ACTION_CANCEL:

                pointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = PointerUtils.getPointerIndex(event.getAction());
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == this.pointerId) {
                    // Only two fingers are assumed: if the active finger at index 0 lifts, index 1
                    // takes over, and vice versa.
                    final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
                    this.pointerId = event.getPointerId(newPointerIndex);
                    // Resetting the last point to the remaining finger keeps the next move's delta
                    // from jumping between fingers.
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }

        pointerIndex = event.findPointerIndex((pointerId != INVALID_POINTER_ID) ? pointerId : 0);
        return super.onTouchEvent(event);
    }
}
