/*
 * Callback notified with the new width and height when a size changes.
 */
package com.velnetro.risense.callback2;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
