/*
 * View binding for the item_balance_screen layout. inflate creates the row and passes it to bind,
 * which looks up the required tv_content text view and wraps it together with the root. bind
 * throws when tv_content is absent, naming the missing ID, so a layout change shows up at the
 * first bind rather than as a later null.
 */
package com.velnetro.risense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense.R;

/**
 * Binding for one balance filter condition row (item_balance_screen).
 */
public final class ItemBalanceScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  private ItemBalanceScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBalanceScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when asked, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.item_balance_screen, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBalanceScreenBinding bind(@NonNull View rootView) {
    int id = R.id.tv_content;
    TextView tvContent = rootView.findViewById(id);
    if (tvContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast expects the layout's root to be a LinearLayout.
    return new ItemBalanceScreenBinding((LinearLayout) rootView, tvContent);
  }
}
