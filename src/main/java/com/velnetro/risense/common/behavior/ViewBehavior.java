/*
 * Ties any View to a MyNestedScrollView, mapping how far the scroll view still has to move to the
 * view's alpha and an upward offset.
 */
package com.velnetro.risense.common.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.velnetro.risense.common.weight.MyNestedScrollView;

public class ViewBehavior extends CoordinatorLayout.Behavior<View> {
    public ViewBehavior() {
    }

    public ViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float start = 0;

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof MyNestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (start == 0) start = dependency.getY() - child.getHeight();
        float y = dependency.getY() - child.getHeight();
        // Clamping at zero keeps the ratio from going negative once the scroll view rises past the
        // child's height, so alpha stays at 1 and the offset stays at 0.
        if (y < 0) y = 0;
        float translationY = -(y / start) * child.getHeight();
        child.setAlpha(1 - (y / start));
        child.setTranslationY(translationY);
        return true;
    }
}
