/*
 * Ties the pop_0ffline_payment layout to its single RecyclerView under a LinearLayout root. The
 * one-argument inflate passes no parent to the three-argument form. That form inflates the layout,
 * attaches it only when asked, and hands the tree to bind. bind throws a NullPointerException
 * naming offline_recycler when that view is absent.
 */
package com.velnetro.risense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense.R;

public final class Pop0fflinePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView offlineRecycler;

  private Pop0fflinePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView offlineRecycler) {
    this.rootView = rootView;
    this.offlineRecycler = offlineRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Pop0fflinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent set to false, the addView branch is skipped, so no
    // parent is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pop0fflinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_0ffline_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Pop0fflinePaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.offline_recycler;
      RecyclerView offlineRecycler = rootView.findViewById(id);
      if (offlineRecycler == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new Pop0fflinePaymentBinding((LinearLayout) rootView, offlineRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
