/*
 * Fades an AppBarLayout in as a NestedScrollView below it moves up: the bar is transparent at the
 * scroll view's first recorded position and opaque once that view's top is within the bar's height
 * of the parent top.
 */
package com.velnetro.risense.common.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

public class CollapsingBehavior extends CoordinatorLayout.Behavior<AppBarLayout> {
    public CollapsingBehavior() {
    }

    public CollapsingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float start = 0;

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View dependency) {

        return dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View dependency) {
        if (start == 0) start = dependency.getY() - child.getHeight();
        float y = dependency.getY() - child.getHeight();
        if (y < 0) y = 0;
        // Only alpha changes here; for example, start 400 and y 100 give alpha 0.75.
        child.setAlpha(1 - (y / start));
        return true;
    }
}
