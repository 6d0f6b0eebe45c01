/*
 * Implements ViewBinding for a layout rooted at a FrameLayout; getRoot returns the stored root
 * view as that type.
 */
package com.velnetro.risense.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrShopcollectionBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
