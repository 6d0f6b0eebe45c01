/*
 * Meets the ViewBinding contract by returning the RelativeLayout held in rootView from getRoot; no
 * child views are exposed.
 */
package com.velnetro.risense.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AcTherunBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
