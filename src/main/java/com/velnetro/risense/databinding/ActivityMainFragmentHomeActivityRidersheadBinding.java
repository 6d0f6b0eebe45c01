/*
 * Implements ViewBinding for a layout rooted in a LinearLayout, where getRoot returns the rootView
 * field without any lookup.
 */
package com.velnetro.risense.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainFragmentHomeActivityRidersheadBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
