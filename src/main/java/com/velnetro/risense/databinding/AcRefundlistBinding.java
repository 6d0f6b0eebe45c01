/*
 * Meets the ViewBinding contract by returning the LinearLayout held in rootView from getRoot; no
 * child views are exposed here.
 */
package com.velnetro.risense.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/*
退款记录列表页面viewBinding
 */
public final class AcRefundlistBinding implements ViewBinding{
    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
