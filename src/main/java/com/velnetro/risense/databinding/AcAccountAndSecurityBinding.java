/*
 * Holds a LinearLayout as the root of a view binding and returns it from getRoot, as ViewBinding
 * requires.
 */
package com.velnetro.risense.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 账号与安全
 */
public final class AcAccountAndSecurityBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
