/*
 * Meets the ViewBinding contract by returning the RelativeLayout held in rootView from getRoot; no
 * child views are exposed by this binding class.
 */
package com.velnetro.risense.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ActivityActivityGoodSureOrderBinding - 活动商品确认订单页视图绑定。
 */
public final class ActivityActivityGoodSureOrderBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
