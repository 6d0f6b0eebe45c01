/*
 * Receives drag deltas, flings with a start point and velocity, and scale steps about a focus.
 */
package com.renvevex.cropview.gesture;

public interface GestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
