/*
 * Exposes a CardView root through ViewBinding; getRoot returns the rootView field, typed as
 * CardView, without change.
 */
package com.velnetro.risense.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemFuelRecordBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
