package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A pager the user cannot swipe; pages change only through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPagerFixed {
    public NoScrollViewPager(Context context) {
        this(context, null);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNoScroll(true);
    }
}
