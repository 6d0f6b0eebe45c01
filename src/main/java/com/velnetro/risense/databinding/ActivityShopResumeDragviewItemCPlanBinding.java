/*
 * Implements ViewBinding for one layout: getRoot returns the LinearLayout stored in the private
 * rootView field, and no child views are kept.
 */
package com.velnetro.risense.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ActivityShopResumeDragviewItemCPlan 布局的 ViewBinding 类
 */
public final class ActivityShopResumeDragviewItemCPlanBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
