/*
 * Holds a FrameLayout as the root of a view binding and returns it from getRoot, as ViewBinding
 * requires.
 */
package com.velnetro.risense.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AcDistributionAddFuelBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
