/*
 * Extends the wave side bar view, adding only setIndexItem, a varargs wrapper that hands the given
 * letters to setIndexItems.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.gjiazhe.wavesidebar.WaveSideBar;

/**
 * The letter index beside the contact list.
 */
public class SideBar extends WaveSideBar {
    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndexItem(String... items) {
        setIndexItems(items);
    }
}
