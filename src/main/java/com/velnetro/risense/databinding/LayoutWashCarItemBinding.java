/*
 * Holds a ConstraintLayout root for the ViewBinding interface, and getRoot returns the stored
 * rootView field as is to callers.
 */
package com.velnetro.risense.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutWashCarItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
