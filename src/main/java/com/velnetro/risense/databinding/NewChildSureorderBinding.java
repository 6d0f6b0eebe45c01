/*
 * Holds a LinearLayout root for the ViewBinding interface, and getRoot returns the stored rootView
 * field unchanged.
 */
package com.velnetro.risense.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NewChildSureorderBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
