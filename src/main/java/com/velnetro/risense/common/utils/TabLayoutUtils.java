/*
 * Makes a TabLayout's tabs equal in width with custom side margins by using reflection to reach
 * the private LinearLayout that holds the tab views. The work is posted to the TabLayout's message
 * queue, so it runs later on the UI thread and affects only the tabs present at that moment. Any
 * failure, such as the field not existing, is printed and leaves the layout unchanged.
 */
package com.velnetro.risense.common.utils;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * 通过反射设置TabLayout各tab的左右间距
 */
public class TabLayoutUtils {
    public static void setTabIndicatorMargin(TabLayout tabLayout, int leftDip,int rightDip) {
        tabLayout.post(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                try {
                    // Picks the private field name by OS level: slidingTabIndicator from API 28,
                    // mTabStrip below it. Both branches then do the same work.
                    if (Build.VERSION.SDK_INT>=28) {
                        Field tabStrip  = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
                        tabStrip.setAccessible(true);
                        LinearLayout llTab;
                        try {
                            llTab= (LinearLayout) tabStrip.get(tabLayout);
                            // Dip values become pixels through the system display metrics, and the
                            // cast truncates: 10 dip at density 2.75 gives 27.5, stored as 27.
                            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
                            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
                            for (int i = 0; i < llTab.getChildCount(); i++) {
                                View child = llTab.getChildAt(i);
                                // Padding is cleared and each tab gets width 0 with weight 1, so
                                // the strip splits its width evenly before the margins are taken
                                // out. Any layout params the tab had before are replaced.
                                child.setPadding(0, 0, 0, 0);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                params.leftMargin = left;
                                params.rightMargin = right;
                                child.setLayoutParams(params);
                                child.invalidate();
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }else {
                        Field tabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                        tabStrip.setAccessible(true);
                        LinearLayout llTab;
                        try {
                            llTab= (LinearLayout) tabStrip.get(tabLayout);
                            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
                            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
                            for (int i = 0; i < llTab.getChildCount(); i++) {
                                View child = llTab.getChildAt(i);
                                child.setPadding(0, 0, 0, 0);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                params.leftMargin = left;
                                params.rightMargin = right;
                                child.setLayoutParams(params);
                                child.invalidate();
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
