/*
 * Implements ViewBinding through one private RelativeLayout field, root, which getRoot returns
 * unchanged as the binding's root.
 */
package com.velnetro.risense.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityImageReviewBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
