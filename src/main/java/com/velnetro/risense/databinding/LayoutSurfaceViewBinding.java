/*
 * Keeps a SurfaceView as this binding's root view, and getRoot returns that rootView field
 * unchanged to callers.
 */
package com.velnetro.risense.databinding;

import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutSurfaceViewBinding implements ViewBinding {
  @NonNull
  private SurfaceView rootView;

  @Override
  @NonNull
  public SurfaceView getRoot() {
    return rootView;
  }
}
