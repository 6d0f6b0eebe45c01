/*
 * Implements ViewBinding for a layout whose root is a single TextView; getRoot returns that stored
 * view as typed.
 */
package com.velnetro.risense.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EvaluationTextviewBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
