/*
 * Meets the ViewBinding contract by returning the FrameLayout held in rootView from getRoot; no
 * child views are exposed by this binding.
 */
package com.velnetro.risense.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * AcSdgsOrderDetailBinding - 订单详情页视图绑定。
 */
public final class AcSdgsOrderDetailBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
