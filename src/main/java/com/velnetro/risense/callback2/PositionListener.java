/*
 * Callback that receives a position change as x and y deltas rather than absolute coordinates.
 */
package com.velnetro.risense.callback2;

public interface PositionListener {
    void onPositionChanged(int xDelta, int yDelta);
}
