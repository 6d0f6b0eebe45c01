/*
 * Holds a RelativeLayout as the root of a view binding and returns it from getRoot, as ViewBinding
 * requires.
 */
package com.velnetro.risense.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 发票详情
 */
public final class AcInvoiceBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
