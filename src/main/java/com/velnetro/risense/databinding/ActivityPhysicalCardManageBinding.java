/*
 * Binds the views of the activity_physical_card_manage layout into typed final fields that callers
 * read directly. Both inflate overloads inflate the layout and pass its root to bind. bind looks
 * up each required view by ID in a fixed order and calls the private constructor only when every
 * lookup succeeds. If any lookup fails, bind throws a NullPointerException naming the first
 * missing ID, so no partially bound instance ever exists.
 */
package com.velnetro.risense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense.R;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

public final class ActivityPhysicalCardManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final LinearLayout bindCardLayout;

  @NonNull
  public final LinearLayout rightScreenLayout;

  @NonNull
  public final View paddingView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SuperRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  private ActivityPhysicalCardManageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView selectImage,
      @NonNull LinearLayout bindCardLayout, @NonNull LinearLayout rightScreenLayout,
      @NonNull View paddingView, @NonNull RelativeLayout emptyLayout,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText,
      @NonNull SuperRecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView rightText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.selectImage = selectImage;
    this.bindCardLayout = bindCardLayout;
    this.rightScreenLayout = rightScreenLayout;
    this.paddingView = paddingView;
    this.emptyLayout = emptyLayout;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was given to bind, which is the inflated layout root whenever the
    // binding was created through inflate.
    return rootView;
  }

  @NonNull
  public static ActivityPhysicalCardManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and LayoutInflater cannot resolve the root's layout
    // params against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicalCardManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so inflate returns the layout root
    // itself and attaching is done by hand below; attachToParent set to true with a null parent
    // would throw in addView.
    View root = inflater.inflate(R.layout.activity_physical_card_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhysicalCardManageBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup failed, which is what the exception
    // reports.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the throw.
    missingId: {
      id = R.id.iv_back;
      // findViewById's generic result is cast to the declared type on assignment, so a view of a
      // different class under this ID throws ClassCastException instead of breaking out.
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectImage = rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.ll_bind_physical_card;
      LinearLayout bindCardLayout = rootView.findViewById(id);
      if (bindCardLayout == null) {
        break missingId;
      }

      id = R.id.ll_right_screen;
      LinearLayout rightScreenLayout = rootView.findViewById(id);
      if (rightScreenLayout == null) {
        break missingId;
      }

      id = R.id.main_padding_view;
      View paddingView = rootView.findViewById(id);
      if (paddingView == null) {
        break missingId;
      }

      id = R.id.physical_card_management_empty;
      RelativeLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.physical_card_management_empty_iv;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.physical_card_management_empty_tv;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.physical_card_recycler_view;
      SuperRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swp_physical_card_manage;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast requires the layout root
      // to be a RelativeLayout.
      return new ActivityPhysicalCardManageBinding((RelativeLayout) rootView, backImage, selectImage,
          bindCardLayout, rightScreenLayout, paddingView, emptyLayout, emptyImage, emptyText,
          recyclerView, refreshLayout, rightText, titleText);
    }
    // For example, if tv_right is absent, id equals R.id.tv_right and the message carries its full
    // resource name; views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
