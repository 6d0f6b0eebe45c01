/*
 * Adds two tweaks to the material TabLayout: a gap between tabs, kept by setting margins on the
 * tab views in the first child strip again after each addTab and on setTabMargin, and a call that
 * copies the one-line text size into the multi-line size through reflection.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * A tab bar with a set gap between tabs and tab titles that keep their size on two lines.
 */
public class MaterialTabLayout extends TabLayout {
    /**
     * -1 means no gap was set, and applyTabMargin then leaves the tab margins alone.
     */
    private int tabMargin = -1;

    public MaterialTabLayout(Context context) {
        super(context);
    }

    public MaterialTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts margin pixels between neighbouring tabs. */
    public void setTabMargin(int margin) {
        tabMargin = margin;
        applyTabMargin();
    }

    /** Titles wrapped on two lines keep the one-line text size. */
    public void setTabTextMultiLineSizeSameWithNormal() {
        try {
            Field size = TabLayout.class.getDeclaredField("tabTextSize");
            Field multiLine = TabLayout.class.getDeclaredField("tabTextMultiLineSize");
            size.setAccessible(true);
            multiLine.setAccessible(true);
            // Both fields are private to TabLayout, so they are reached by name; if either is
            // missing the exception is printed and the sizes stay as they were.
            multiLine.setFloat(this, size.getFloat(this));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);
        applyTabMargin();
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        applyTabMargin();
    }

    private void applyTabMargin() {
        // Returns early until a margin is set and the tab strip exists.
        if (tabMargin < 0 || getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            if (tabView.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) tabView.getLayoutParams();
                // Each gap is split in half between neighbours and the outer edges get none: a
                // margin of 20 gives 10 on each inner side, so neighbours sit 20 apart.
                params.leftMargin = i == 0 ? 0 : tabMargin / 2;
                params.rightMargin = i == strip.getChildCount() - 1 ? 0 : tabMargin / 2;
                tabView.setLayoutParams(params);
            }
        }
    }
}
