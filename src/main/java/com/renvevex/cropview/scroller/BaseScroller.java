/*
 * Abstract fling scroller whose subclasses supply the motion: fling takes a start point,
 * velocities, bounds and overscroll, and the position is read through getCurrX and getCurrY.
 */
package com.renvevex.cropview.scroller;

/**
 * The fling scrolling a crop view needs.
 */
public abstract class BaseScroller {

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();
}
