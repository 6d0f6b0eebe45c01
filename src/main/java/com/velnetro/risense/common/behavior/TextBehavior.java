/*
 * Reveals a TextView as a MyNestedScrollView moves up, fading it from transparent to opaque while
 * sliding it from one full height above its layout position down to that position.
 */
package com.velnetro.risense.common.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.velnetro.risense.common.weight.MyNestedScrollView;

public class TextBehavior extends CoordinatorLayout.Behavior<TextView> {
    public TextBehavior() {
    }

    public TextBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float start = 0;

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull TextView child, @NonNull View dependency) {
        return dependency instanceof MyNestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull TextView child, @NonNull View dependency) {
        // The reference distance is taken from the first callback in which it comes out nonzero,
        // and it is never changed after that.
        if (start == 0) start = dependency.getY() - child.getHeight();
        float y = dependency.getY() - child.getHeight();
        if (y < 0) y = 0;
        float translationY = -(y / start) * child.getHeight();
        child.setAlpha(1 - (y / start));
        child.setTranslationY(translationY);
        return true;
    }
}
