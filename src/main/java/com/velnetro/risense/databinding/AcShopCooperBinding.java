/*
 * Meets the ViewBinding contract by returning the CoordinatorLayout held in rootView from getRoot;
 * no child views are exposed here.
 */
package com.velnetro.risense.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class AcShopCooperBinding implements ViewBinding {
    @NonNull
    private CoordinatorLayout rootView;

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
