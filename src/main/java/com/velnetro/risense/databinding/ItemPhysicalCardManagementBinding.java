/*
 * Ties the item_physical_card_management layout to typed view references for one card row. inflate
 * builds the view tree and hands its root to bind, which looks up eleven child views by id and
 * passes them, with the root, to the private constructor. The resulting fields are final, so each
 * binding keeps the views it was created with for its whole life. getRoot returns the LinearLayout
 * root, which callers add to a list or container.
 */
package com.velnetro.risense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPhysicalCardManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addDate;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final TextView cardTypeDesc;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView copyCardNumber;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final LinearLayout instructionsLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final CircleImageView storeAvatar;

  @NonNull
  public final TextView storeTitle;

  @NonNull
  public final TextView updateStatusButton;

  /**
   * Maps each looked-up view to a public field under a different name, for example
   * btItemUpdateStatus to updateStatusButton and rlContainer to container. Only bind calls this,
   * and only after checking that every argument is non-null.
   */
  private ItemPhysicalCardManagementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btItemUpdateStatus, @NonNull CircleImageView ivItemStoreAvatar,
      @NonNull LinearLayout llItemInstructions, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvItemAddDate, @NonNull TextView tvItemCardNo,
      @NonNull TextView tvItemCardTypeDesc, @NonNull TextView tvItemCopyCardNumber,
      @NonNull TextView tvItemInstructions, @NonNull TextView tvItemStatus,
      @NonNull TextView tvItemStoreTitle) {
    this.rootView = rootView;
    this.updateStatusButton = btItemUpdateStatus;
    this.storeAvatar = ivItemStoreAvatar;
    this.instructionsLayout = llItemInstructions;
    this.container = rlContainer;
    this.addDate = tvItemAddDate;
    this.cardNo = tvItemCardNo;
    this.cardTypeDesc = tvItemCardTypeDesc;
    this.copyCardNumber = tvItemCopyCardNumber;
    this.instructions = tvItemInstructions;
    this.status = tvItemStatus;
    this.storeTitle = tvItemStoreTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhysicalCardManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent for the root's layout
    // parameters while still returning the inflated root itself, which bind needs. Attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.item_physical_card_management, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhysicalCardManagementBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the resource id in id before its lookup, so a break out of this labeled
    // block leaves id naming the first view that was not found. The ids after that one are never
    // checked.
    missingId: {
      id = R.id.bt_item_update_status;
      TextView btItemUpdateStatus = rootView.findViewById(id);
      if (btItemUpdateStatus == null) {
        break missingId;
      }

      id = R.id.iv_item_store_avatar;
      CircleImageView ivItemStoreAvatar = rootView.findViewById(id);
      if (ivItemStoreAvatar == null) {
        break missingId;
      }

      id = R.id.ll_item_instructions;
      LinearLayout llItemInstructions = rootView.findViewById(id);
      if (llItemInstructions == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_item_add_date;
      TextView tvItemAddDate = rootView.findViewById(id);
      if (tvItemAddDate == null) {
        break missingId;
      }

      id = R.id.tv_item_card_no;
      TextView tvItemCardNo = rootView.findViewById(id);
      if (tvItemCardNo == null) {
        break missingId;
      }

      id = R.id.tv_item_card_type_desc;
      TextView tvItemCardTypeDesc = rootView.findViewById(id);
      if (tvItemCardTypeDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_copy_card_number;
      TextView tvItemCopyCardNumber = rootView.findViewById(id);
      if (tvItemCopyCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_item_instructions;
      TextView tvItemInstructions = rootView.findViewById(id);
      if (tvItemInstructions == null) {
        break missingId;
      }

      id = R.id.tv_item_status;
      TextView tvItemStatus = rootView.findViewById(id);
      if (tvItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_store_title;
      TextView tvItemStoreTitle = rootView.findViewById(id);
      if (tvItemStoreTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the layout's root to be a
      // LinearLayout; any other root type throws a ClassCastException here.
      return new ItemPhysicalCardManagementBinding((LinearLayout) rootView, btItemUpdateStatus,
          ivItemStoreAvatar, llItemInstructions, rlContainer, tvItemAddDate, tvItemCardNo,
          tvItemCardTypeDesc, tvItemCopyCardNumber, tvItemInstructions, tvItemStatus,
          tvItemStoreTitle);
    }
    // Reports the missing view by the resource name of the id left by the failed step. For
    // example, if the tv_item_status lookup returned null, that id's name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
