package com.velnetro.risense.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ActivityUserAbout 布局的 ViewBinding 类
 */
public final class ActivityUserAboutBinding implements ViewBinding {
    /**
     * Implements ViewBinding for one layout: getRoot returns the RelativeLayout in the private
     * rootView field; no child views are kept.
     */
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
