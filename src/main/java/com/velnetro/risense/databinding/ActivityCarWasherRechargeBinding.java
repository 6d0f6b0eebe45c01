/*
 * Gives typed access to the thirty child views of the activity_car_washer_recharge layout, whose
 * root is a LinearLayout. The flow is inflate, then bind, then the private constructor. bind
 * checks each id in the order the fields are declared, stops at the first absent view and throws
 * with that view's resource name. A binding therefore exists only when every view was found with
 * the expected type. No listeners, adapters or text are set here, so each field is just a
 * reference for callers to configure.
 */
package com.velnetro.risense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCarWasherRechargeBinding implements ViewBinding {
  /**
   * This is the view bind was given, cast to LinearLayout, and getRoot returns it as is.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final RelativeLayout cardContainer;

  /**
   * Bound to the id cardview, so a missing-view message names cardview, not the field name.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout detailsCardContainer;

  @NonNull
  public final ImageView disImage;

  @NonNull
  public final TextView disText;

  @NonNull
  public final CircleImageView head;

  @NonNull
  public final ImageView imBackground;

  @NonNull
  public final TextView itemAddressTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llInputMoney;

  @NonNull
  public final LinearLayout llPlanEmpty;

  @NonNull
  public final LinearLayout llRechargeTitleCustom;

  /**
   * Typed as plain View, so any kind of view carrying main_padding_view passes the lookup.
   */
  @NonNull
  public final View mainPaddingView;

  @NonNull
  public final LinearLayout neterror;

  /**
   * Bound to the id pay_method_recyler; that entry name, not the field name, is what a
   * missing-view message reports.
   */
  @NonNull
  public final RecyclerView payMethodRecycler;

  @NonNull
  public final TextView rechargeMethodLin;

  @NonNull
  public final RecyclerView recyclerViewRecharge;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final TextView renminbi;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBalance;

  /**
   * Typed EditText, so the view with tv_input_money must be an EditText or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText tvInputMoney;

  @NonNull
  public final TextView tvInputYuan;

  @NonNull
  public final TextView tvMoneyPay;

  @NonNull
  public final TextView tvRechargeConfirm;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller. bind passes every lookup result in declaration order
   * after checking each against null, and no check is repeated here.
   */
  private ActivityCarWasherRechargeBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout bottomLayout, @NonNull RelativeLayout cardContainer,
      @NonNull CardView cardView, @NonNull TextView content,
      @NonNull RelativeLayout detailsCardContainer, @NonNull ImageView disImage,
      @NonNull TextView disText, @NonNull CircleImageView head, @NonNull ImageView imBackground,
      @NonNull TextView itemAddressTv, @NonNull ImageView ivBack, @NonNull LinearLayout layout,
      @NonNull LinearLayout llInputMoney, @NonNull LinearLayout llPlanEmpty,
      @NonNull LinearLayout llRechargeTitleCustom, @NonNull View mainPaddingView,
      @NonNull LinearLayout neterror, @NonNull RecyclerView payMethodRecycler,
      @NonNull TextView rechargeMethodLin, @NonNull RecyclerView recyclerViewRecharge,
      @NonNull TextView refresh, @NonNull TextView renminbi, @NonNull TextView title,
      @NonNull TextView tvBalance, @NonNull EditText tvInputMoney, @NonNull TextView tvInputYuan,
      @NonNull TextView tvMoneyPay, @NonNull TextView tvRechargeConfirm, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.cardContainer = cardContainer;
    this.cardView = cardView;
    this.content = content;
    this.detailsCardContainer = detailsCardContainer;
    this.disImage = disImage;
    this.disText = disText;
    this.head = head;
    this.imBackground = imBackground;
    this.itemAddressTv = itemAddressTv;
    this.ivBack = ivBack;
    this.layout = layout;
    this.llInputMoney = llInputMoney;
    this.llPlanEmpty = llPlanEmpty;
    this.llRechargeTitleCustom = llRechargeTitleCustom;
    this.mainPaddingView = mainPaddingView;
    this.neterror = neterror;
    this.payMethodRecycler = payMethodRecycler;
    this.rechargeMethodLin = rechargeMethodLin;
    this.recyclerViewRecharge = recyclerViewRecharge;
    this.refresh = refresh;
    this.renminbi = renminbi;
    this.title = title;
    this.tvBalance = tvBalance;
    this.tvInputMoney = tvInputMoney;
    this.tvInputYuan = tvInputYuan;
    this.tvMoneyPay = tvMoneyPay;
    this.tvRechargeConfirm = tvRechargeConfirm;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams; use the three-argument
   * overload when a parent exists.
   */
  @NonNull
  public static ActivityCarWasherRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarWasherRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the inflated view itself rather than the parent,
    // while a non-null parent still lets it generate LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_car_washer_recharge, parent, false);
    // parent must be non-null here, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants. The order of the lookups below decides
   * which absent view gets reported when more than one is missing.
   */
  @NonNull
  public static ActivityCarWasherRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only the first missing view in order is reported. With both neterror and refresh absent, the
    // break at neterror leaves id equal to R.id.neterror, and refresh is never searched. Leaving
    // this block without a break happens only through the return at its end.
    missingId: {
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.card_container;
      RelativeLayout cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.details_card_container;
      RelativeLayout detailsCardContainer = rootView.findViewById(id);
      if (detailsCardContainer == null) {
        break missingId;
      }

      id = R.id.dis_image;
      ImageView disImage = rootView.findViewById(id);
      if (disImage == null) {
        break missingId;
      }

      id = R.id.dis_text;
      TextView disText = rootView.findViewById(id);
      if (disText == null) {
        break missingId;
      }

      id = R.id.head;
      CircleImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.im_background;
      ImageView imBackground = rootView.findViewById(id);
      if (imBackground == null) {
        break missingId;
      }

      id = R.id.item_address_tv;
      TextView itemAddressTv = rootView.findViewById(id);
      if (itemAddressTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_input_money;
      LinearLayout llInputMoney = rootView.findViewById(id);
      if (llInputMoney == null) {
        break missingId;
      }

      id = R.id.ll_plan_empty;
      LinearLayout llPlanEmpty = rootView.findViewById(id);
      if (llPlanEmpty == null) {
        break missingId;
      }

      id = R.id.ll_recharge_title_custom;
      LinearLayout llRechargeTitleCustom = rootView.findViewById(id);
      if (llRechargeTitleCustom == null) {
        break missingId;
      }

      id = R.id.main_padding_view;
      View mainPaddingView = rootView.findViewById(id);
      if (mainPaddingView == null) {
        break missingId;
      }

      id = R.id.neterror;
      LinearLayout neterror = rootView.findViewById(id);
      if (neterror == null) {
        break missingId;
      }

      id = R.id.pay_method_recyler;
      // Each lookup's result is cast to the variable's type on assignment. A view with the id but
      // a different class throws ClassCastException before the null check runs.
      RecyclerView payMethodRecycler = rootView.findViewById(id);
      if (payMethodRecycler == null) {
        break missingId;
      }

      id = R.id.recharge_method_lin;
      TextView rechargeMethodLin = rootView.findViewById(id);
      if (rechargeMethodLin == null) {
        break missingId;
      }

      id = R.id.recycler_view_recharge;
      // bind sets no adapter or layout manager on either RecyclerView; it only locates them.
      RecyclerView recyclerViewRecharge = rootView.findViewById(id);
      if (recyclerViewRecharge == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.renminbi;
      TextView renminbi = rootView.findViewById(id);
      if (renminbi == null) {
        break missingId;
      }

      // title and tv_title are separate ids, each looked up and required on its own.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_input_money;
      EditText tvInputMoney = rootView.findViewById(id);
      if (tvInputMoney == null) {
        break missingId;
      }

      id = R.id.tv_input_yuan;
      TextView tvInputYuan = rootView.findViewById(id);
      if (tvInputYuan == null) {
        break missingId;
      }

      id = R.id.tv_money_pay;
      TextView tvMoneyPay = rootView.findViewById(id);
      if (tvMoneyPay == null) {
        break missingId;
      }

      id = R.id.tv_recharge_confirm;
      TextView tvRechargeConfirm = rootView.findViewById(id);
      if (tvRechargeConfirm == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout, even after
      // all thirty lookups succeed.
      return new ActivityCarWasherRechargeBinding((LinearLayout) rootView, bottomLayout,
          cardContainer, cardView, content, detailsCardContainer, disImage, disText, head,
          imBackground, itemAddressTv, ivBack, layout, llInputMoney, llPlanEmpty,
          llRechargeTitleCustom, mainPaddingView, neterror, payMethodRecycler, rechargeMethodLin,
          recyclerViewRecharge, refresh, renminbi, title, tvBalance, tvInputMoney, tvInputYuan,
          tvMoneyPay, tvRechargeConfirm, tvRight, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/pay_method_recyler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
