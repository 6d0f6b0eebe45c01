/*
 * Implements ViewBinding for one layout: getRoot returns the RelativeLayout stored in the private
 * rootView field; no child views are kept.
 */
package com.velnetro.risense.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ActivitySecondKillOrderFragment 布局的 ViewBinding 类
 */
public final class ActivitySecondKillOrderFragmentBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
