/*
 * Keeps a CardView as this binding's root view, and getRoot returns that rootView field unchanged
 * to callers.
 */
package com.velnetro.risense.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemUseGiftRecordBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
