/*
 * Binds the item_point_record_list layout to three TextView fields, date, point and title, under a
 * ConstraintLayout root. inflate inflates the layout without attaching it, adds the root to parent
 * only when asked, and passes the root to bind. bind finds each child by id before constructing
 * the binding.
 */
package com.velnetro.risense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense.R;

public final class ItemPointRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView title;

  private ItemPointRecordListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView point, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.point = point;
    this.title = title;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_point_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointRecordListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when findViewById returns null, the break keeps that id
    // for the exception below. The lookups run in the order date, point, title, so the first
    // missing one is reported.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemPointRecordListBinding((ConstraintLayout) rootView, date, point, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
