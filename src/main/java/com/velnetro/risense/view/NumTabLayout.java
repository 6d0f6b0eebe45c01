/*
 * A TabLayout with setScrollableTabMinWidth, which writes a minimum width in pixels for scrollable
 * tabs into TabLayout's private field using reflection.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class NumTabLayout extends TabLayout {
    public NumTabLayout(Context context) {
        this(context,null);
    }

    public NumTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NumTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置最小tab宽
     * @param num 最小tab宽 单位 px
     */
    public void setScrollableTabMinWidth(int num){
        try {
            Field field_scrollableTabMinWidth;
            // The field name is chosen by the device's SDK level: "scrollableTabMinWidth" from P
            // onward and "mScrollableTabMinWidth" below it. If the field cannot be found or set,
            // the stack trace is printed and the width is left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                field_scrollableTabMinWidth = TabLayout.class.getDeclaredField("scrollableTabMinWidth");
            } else {
                field_scrollableTabMinWidth = TabLayout.class.getDeclaredField("mScrollableTabMinWidth");
            }
            field_scrollableTabMinWidth.setAccessible(true);
            field_scrollableTabMinWidth.set(this, num);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
