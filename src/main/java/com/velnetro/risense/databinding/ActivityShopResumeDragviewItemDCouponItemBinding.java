/*
 * Implements ViewBinding for one layout: getRoot returns the RelativeLayout stored in the private
 * rootView field, and no child views are kept.
 */
package com.velnetro.risense.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ActivityShopResumeDragviewItemDCouponItem 布局的 ViewBinding 类
 */
public final class ActivityShopResumeDragviewItemDCouponItemBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
