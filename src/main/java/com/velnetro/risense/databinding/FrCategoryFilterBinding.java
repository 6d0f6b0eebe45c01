/*
 * Implements ViewBinding for a layout whose root is an AndroidX SwipeRefreshLayout; getRoot
 * returns that stored root view, typed as SwipeRefreshLayout.
 */
package com.velnetro.risense.databinding;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FrCategoryFilterBinding implements ViewBinding {
  @NonNull
  private SwipeRefreshLayout rootView;

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
