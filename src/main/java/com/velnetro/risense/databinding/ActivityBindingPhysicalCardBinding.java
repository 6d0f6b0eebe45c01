/*
 * Gives typed access to the views of the activity_binding_physical_card layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind. bind looks up twelve views by id in a fixed
 * order, then either builds an instance holding all of them or throws for the first one it cannot
 * find. The constructor is private, so every instance comes from bind with all thirteen final
 * references set. The class sets no text, images or listeners on any view.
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
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityBindingPhysicalCardBinding implements ViewBinding {
  /**
   * This is the rootView that bind received, cast to RelativeLayout, and it is returned as is by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivStoreAvatar;

  @NonNull
  public final LinearLayout llInstructions;

  @NonNull
  public final View mainPaddingView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvBindPhysicalCard;

  @NonNull
  public final TextView tvCardMoney;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCardTypeDesc;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvStoreTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityBindingPhysicalCardBinding(@NonNull RelativeLayout root, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivStoreAvatar, @NonNull LinearLayout llInstructions,
      @NonNull View mainPaddingView, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvBindPhysicalCard, @NonNull TextView tvCardMoney,
      @NonNull TextView tvCardNo, @NonNull TextView tvCardTypeDesc, @NonNull TextView tvInstructions,
      @NonNull TextView tvStoreTitle, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivBack = ivBack;
    this.ivStoreAvatar = ivStoreAvatar;
    this.llInstructions = llInstructions;
    this.mainPaddingView = mainPaddingView;
    this.rlContainer = rlContainer;
    this.tvBindPhysicalCard = tvBindPhysicalCard;
    this.tvCardMoney = tvCardMoney;
    this.tvCardNo = tvCardNo;
    this.tvCardTypeDesc = tvCardTypeDesc;
    this.tvInstructions = tvInstructions;
    this.tvStoreTitle = tvStoreTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes have no parent to generate
   * LayoutParams from; use the three-argument overload when a parent is known.
   */
  @NonNull
  public static ActivityBindingPhysicalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingPhysicalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attach stays
    // false so the call returns the inflated view rather than the parent, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_binding_physical_card, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingPhysicalCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id, and the
    // throw below turns it into the message. For example, if iv_back is present and
    // iv_store_avatar is absent, id is R.id.iv_store_avatar and later views are never searched.
    // The return inside the block is the only exit that does not throw.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_store_avatar;
      // The generic findViewById result is cast to the variable's type on assignment. A view with
      // this id that is not a CircleImageView throws ClassCastException here instead of reaching
      // the null check.
      CircleImageView ivStoreAvatar = rootView.findViewById(id);
      if (ivStoreAvatar == null) {
        break missingId;
      }

      id = R.id.ll_instructions;
      LinearLayout llInstructions = rootView.findViewById(id);
      if (llInstructions == null) {
        break missingId;
      }

      id = R.id.main_padding_view;
      View mainPaddingView = rootView.findViewById(id);
      if (mainPaddingView == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_bind_physical_card;
      TextView tvBindPhysicalCard = rootView.findViewById(id);
      if (tvBindPhysicalCard == null) {
        break missingId;
      }

      id = R.id.tv_card_money;
      TextView tvCardMoney = rootView.findViewById(id);
      if (tvCardMoney == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_card_type_desc;
      TextView tvCardTypeDesc = rootView.findViewById(id);
      if (tvCardTypeDesc == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView tvInstructions = rootView.findViewById(id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_store_title;
      TextView tvStoreTitle = rootView.findViewById(id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even after all
      // twelve lookups succeed.
      return new ActivityBindingPhysicalCardBinding((RelativeLayout) rootView, ivBack,
          ivStoreAvatar, llInstructions, mainPaddingView, rlContainer, tvBindPhysicalCard,
          tvCardMoney, tvCardNo, tvCardTypeDesc, tvInstructions, tvStoreTitle, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/iv_store_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
