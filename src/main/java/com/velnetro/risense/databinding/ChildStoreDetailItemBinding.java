/*
 * Implements ViewBinding for a layout rooted at a CardView; getRoot returns the stored root view
 * typed as CardView.
 */
package com.velnetro.risense.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ChildStoreDetailItemBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
