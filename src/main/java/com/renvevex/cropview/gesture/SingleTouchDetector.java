/*
 * Turns a single-pointer touch stream into drag and fling callbacks. DOWN records the start point
 * and obtains a VelocityTracker, MOVE reports drags once movement passes the touch slop, and UP
 * may report a fling before the tracker is recycled. setListener must be called before any drag,
 * because listener is used without a null check.
 */
package com.renvevex.cropview.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class SingleTouchDetector implements GestureDetector {

    protected final float minFlingVelocity;
    protected final float touchSlop;
    protected VelocityTracker velocityTracker;
    protected float lastX;
    protected float lastY;
    /**
     * True once this gesture has moved at least touchSlop from its DOWN point; reset on each DOWN.
     */
    protected boolean dragging;
    protected GestureListener listener;

    public SingleTouchDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //获得VelocityTracker类实例
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                lastX = getEventX(event);
                lastY = getEventY(event);

                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float x = getEventX(event);
                final float y = getEventY(event);

                final float dx = x - lastX;
                final float dy = y - lastY;

                // Until dragging starts, lastX and lastY stay at the DOWN point, so small moves
                // add up. With a slop of 16, a move of 10 by 13 gives about 16.4 and starts the
                // drag.
                if (!dragging) {
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }

                if (dragging) {
                    // Once dragging, each move reports only the delta since the previous reported
                    // move.
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;

                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (dragging && velocityTracker != null) {
                    lastX = getEventX(event);
                    lastY = getEventY(event);

                    // Compute velocity in pixels per second
                    velocityTracker.addMovement(event);
                    // 1000 makes the velocity pixels per second, the unit minFlingVelocity uses.
                    velocityTracker.computeCurrentVelocity(1000);

                    final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                    // If the velocity is at least minVelocity, perform a fling
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        // Velocities are negated before they reach the listener, and a fling needs
                        // only one axis at or above the minimum.
                        listener.onFling(lastX, lastY, -vX, -vY);
                    }
                }
                if (velocityTracker != null) {
                    // Recycle Velocity Tracker
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    // Recycle Velocity Tracker
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    float getEventX(MotionEvent event) {
        return event.getX();
    }

    float getEventY(MotionEvent event) {
        return event.getY();
    }
}
