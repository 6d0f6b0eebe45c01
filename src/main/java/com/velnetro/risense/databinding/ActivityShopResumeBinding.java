/*
 * Implements ViewBinding for one layout: getRoot returns the FrameLayout in the private rootView
 * field; no child views are kept.
 */
package com.velnetro.risense.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ActivityShopResume 布局的 ViewBinding 类
 */
public final class ActivityShopResumeBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
