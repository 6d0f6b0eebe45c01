/*
 * Watches app bar scrolling when the content view is a CoordinatorLayout. It first calls
 * kernel.g().b(false), then registers an offset listener on every AppBarLayout child, and each
 * listener forwards two flags to listener.j on every offset change. Other content types are left
 * untouched, and any Throwable during setup is caught and printed rather than propagated.
 */
package com.scwang.smartrefresh.layout.d;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.a.i_2;

public class a {

    public static void a(View _content, final i_2 kernel, final com.scwang.smartrefresh.layout.c.a listener) {
        try {
            if (_content instanceof CoordinatorLayout) {
                kernel.g().b(false);
                ViewGroup coordinator = (ViewGroup) _content;
                for (int i = coordinator.getChildCount() - 1; i >= 0; i--) {
                    View appBar = coordinator.getChildAt(i);
                    if (appBar instanceof AppBarLayout) {
                        ((AppBarLayout) appBar).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // The first flag is true when the bar is fully expanded and the
                                // second when it is fully collapsed: with a total scroll range of
                                // 200, offset 0 gives (true, false) and offset -200 gives (false,
                                // true).
                                listener.j(verticalOffset >= 0, (verticalOffset + appBarLayout.getTotalScrollRange() <= 0));
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
