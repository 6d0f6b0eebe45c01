/*
 * Holds a FrameLayout root for the ViewBinding interface, and getRoot returns the stored rootView
 * field unchanged.
 */
package com.velnetro.risense.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSecondKillBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
