/*
 * Meets the ViewBinding contract by returning the LinearLayout held in rootView from getRoot; no
 * child views are exposed by this binding class.
 */
package com.velnetro.risense.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * AcSecondKillSelectSingleBinding - 秒杀单项选择视图绑定。
 */
public final class AcSecondKillSelectSingleBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
