/*
 * Wraps ViewPager's touch handling two ways: with noScroll set both touch methods return false so
 * no swipe starts, and otherwise an IllegalArgumentException from the pager is caught and the
 * event reported as unhandled.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that can be kept from swiping and that ignores the touch errors zoomable pages raise.
 */
public class ViewPagerFixed extends ViewPager {
    private boolean noScroll;

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        // A caught exception drops only this event, reported as not handled.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves touches to the pages, so their own clicks and gestures still
        // work while swiping is off.
        if (noScroll) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
