package com.velnetro.risense.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ActivityBandingCardBinding - 绑卡界面视图绑定。
 */
public final class ActivityBandingCardBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    /**
     * Returns the stored root LinearLayout; this binding exposes no child view references.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
