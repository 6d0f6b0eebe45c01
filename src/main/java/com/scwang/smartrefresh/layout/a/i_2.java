/*
 * Declares a chainable interface: most methods return i_2 itself, while c returns a ValueAnimator
 * for a given height and g returns a non-null j_2.
 */
package com.scwang.smartrefresh.layout.a;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public interface i_2 {
    i_2 h(@NonNull h_2 newHeader, boolean wrapContent);
    i_2 i(@NonNull h_2 newHeader, int maxOffset);

    ValueAnimator c(int height);
    i_2 b();
    i_2 d(int headerHeight);

    i_2 f(int delayed, boolean noMoreData);

    i_2 e(boolean enableRefresh);

    @NonNull
    j_2 g();

    i_2 a(@NonNull com.scwang.smartrefresh.layout.b.b state);
}
