/*
 * Binds a LinearLayout-rooted layout to typed fields for one image view and two text views; bind
 * looks each one up by ID in a fixed order and builds the binding only if all three exist.
 */
package com.velnetro.risense.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense.R;

public final class DisconnectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView refreshText;

  private DisconnectViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView text, @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisconnectViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error names the one that is missing
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below it.
    missingId: {
      id = R.id.dis_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.dis_text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refreshText = rootView.findViewById(id);
      if (refreshText == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other view type fails here
      // with ClassCastException.
      return new DisconnectViewBinding((LinearLayout) rootView, image, text, refreshText);
    }
    // Turns the numeric ID into its resource name; if only the third lookup failed, id still holds
    // R.id.refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
