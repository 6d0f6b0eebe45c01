/*
 * Meets the ViewBinding contract by returning the RelativeLayout held in rootView from getRoot; no
 * child views are exposed by this binding.
 */
package com.velnetro.risense.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/*
加油带商品界面的ViewBinding
 */
public final class ActivityAddfuelWithgoodsBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
