/*
 * Implements ViewBinding for one layout: getRoot returns the CardView in the private rootView
 * field; no child views are kept.
 */
package com.velnetro.risense.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * ActivityWaterRecordItem 布局的 ViewBinding 类
 */
public final class ActivityWaterRecordItemBinding implements ViewBinding {
    @NonNull
    private CardView rootView;

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
