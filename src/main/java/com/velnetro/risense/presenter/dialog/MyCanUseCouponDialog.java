/*
 * Shows a bottom sheet for choosing a coupon, with two tabs backed by child fragments for shop
 * coupons and proprietary coupons. newInstance packs the request string and ids into the
 * arguments. onViewCreated reads them and passes the starting selection to both fragments. Each
 * fragment reports a pick through onValue, which stores the id and clears the selection of the
 * fragment chosen by the proprietary flag. The confirm button hands the last stored id to the
 * CouponCallback and closes, while the close button only closes.
 */
package com.velnetro.risense.presenter.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elvavik.widget.marqueeview.DensityUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.callback2.ValueCallback2;
import com.velnetro.risense.common.weight.MaterialTabLayout;
import com.velnetro.risense.presenter.adapter.PopCouponCanUseAdapter;
import com.velnetro.risense.presenter.fragment.ProprietarySecuritiesFragment;
import com.velnetro.risense.presenter.fragment.ShopVoucherFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述             优惠券弹出框
 */

public class MyCanUseCouponDialog extends DialogFragment implements ValueCallback2 {
    private ShopVoucherFragment shopVoucherFragment;
    private ProprietarySecuritiesFragment securitiesFragment;
    private String couponRequest;
    private CouponCallback callback;
    private long selectedCardId, programId, storeId;

    /**
     * putLong unboxes all three Long parameters, so a null value throws NullPointerException;
     * callers must pass non-null ids.
     */
    public static MyCanUseCouponDialog newInstance(String couponRequest, Long couponId, Long programId, Long storeId) {

        MyCanUseCouponDialog myCanUseCouponDialog = new MyCanUseCouponDialog();
        Bundle args = new Bundle();
        args.putString("findCouponRequest", couponRequest);
        args.putLong("cardId", couponId);
        args.putLong("programId", programId);
        args.putLong("storeId", storeId);
        myCanUseCouponDialog.setArguments(args);
        return myCanUseCouponDialog;
    }

    /**
     * Can be set at any time before confirm. With no callback, the confirm button still closes the
     * dialog.
     */
    public void setCallback(CouponCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is pinned to the bottom edge, at full screen width and a fixed height of 524
        // dp converted by DensityUtil.dp2px, so the sheet does not size itself to its content.
        Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.back_top_corner_15dp_solid_gray);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        int height = DensityUtil.dp2px(getContext(), 524);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = height;
        window.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateDialog and replaces the window background set there with a colour
        // whose alpha is 0.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        return inflater.inflate(R.layout.pop_select_can_use_coupon, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // getLong returns 0 for a missing key, so an absent id would reach the fragments as 0.
        this.couponRequest = arguments.getString("findCouponRequest");
        this.selectedCardId = arguments.getLong("cardId");
        this.programId = arguments.getLong("programId");
        this.storeId = arguments.getLong("storeId");

        // Closes without calling the callback, so any pick made in the tabs is dropped.
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.pop_select_coupon_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCouponSelected(selectedCardId);
                }
                dismiss();
            }
        });

        MaterialTabLayout coupon_tablayout = view.findViewById(R.id.check_coupon_tab_view);
        coupon_tablayout.setTabMode(1);
        coupon_tablayout.addTab(coupon_tablayout.newTab());
        coupon_tablayout.addTab(coupon_tablayout.newTab());
        coupon_tablayout.setTabTextMultiLineSizeSameWithNormal();
        coupon_tablayout.setTabMargin(80);
        ViewPager viewpager = view.findViewById(R.id.sure_order_viewpager);

        // The list order must match the titles: index 0 is the shop voucher page and index 1 is
        // the proprietary page.
        List<Fragment> fragmentList = new ArrayList<>();
        // Both fragments start from the same selectedCardId and report picks back to this dialog
        // through ValueCallback2.
        shopVoucherFragment = ShopVoucherFragment.newInstance(couponRequest, selectedCardId);
        shopVoucherFragment.setListener(this);
        fragmentList.add(shopVoucherFragment);
        securitiesFragment = ProprietarySecuritiesFragment.newInstance(programId, storeId, selectedCardId);
        securitiesFragment.setSelectionListener(this);
        fragmentList.add(securitiesFragment);

        List<String> titles = Arrays.asList("店铺券", "自营券");
        // Using the child fragment manager keeps the two pages tied to this dialog's lifecycle.
        PopCouponCanUseAdapter fragmentPagerAdapter = new PopCouponCanUseAdapter(getChildFragmentManager(), fragmentList, titles);
        viewpager.setAdapter(fragmentPagerAdapter);
        coupon_tablayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onValue(Long selectedCardId, boolean proprietary) {
        // A null Long here throws NullPointerException on unboxing. For example, a pick of 42 with
        // proprietary true stores 42 and clears securitiesFragment; with false it clears
        // shopVoucherFragment.
        this.selectedCardId = selectedCardId;
        //选中券后，根据来源清除对应页签中的选择
        if (proprietary) {
            securitiesFragment.clearSelection();
        } else {
            shopVoucherFragment.clearSelection();
        }
    }


    /**
     * 选择券后的数据返回
     */
    public interface CouponCallback {
        void onCouponSelected(Long couponId);
    }
}
