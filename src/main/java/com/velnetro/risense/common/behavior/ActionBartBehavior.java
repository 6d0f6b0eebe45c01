/*
 * Fades and slides a view in step with a MyNestedScrollView below it: the view is hidden while the
 * scroll view is at its first recorded position, and fully shown once the scroll view's top is
 * within the view's height of the parent top.
 */
package com.velnetro.risense.common.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.velnetro.risense.common.weight.MyNestedScrollView;

public class ActionBartBehavior extends CoordinatorLayout.Behavior<View> {
    public ActionBartBehavior() {
    }

    public ActionBartBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float start = 0;

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof MyNestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (start == 0) {
            start = dependency.getY() - child.getHeight();
        }
        float y = dependency.getY() - child.getHeight();
        if (y < 0) y = 0;
        // Example: a child 100 high and a scroll view first at 500 give start 400; at 300, y is
        // 200, so alpha is 0.5 and the translation is -50.
        float translationY = -(y / start) * child.getHeight();
        child.setAlpha(1 - (y / start));
        child.setTranslationY(translationY);
        return true;
    }
}
