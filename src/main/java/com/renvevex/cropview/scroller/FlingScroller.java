/*
 * Wraps android.widget.Scroller behind BaseScroller, forwarding each call one to one.
 */
package com.renvevex.cropview.scroller;

import android.content.Context;
import android.widget.Scroller;

public class FlingScroller extends BaseScroller {

    private final Scroller scroller;

    public FlingScroller(Context context) {
        scroller = new Scroller(context);
    }

    /**
     * Advances the animation; call it before getCurrX and getCurrY to read the new position. It
     * returns false once the fling has ended.
     */
    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    /**
     * Scroller.fling takes no overscroll range, so overX and overY are dropped and the fling stops
     * at the min and max bounds.
     */
    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }
}
