/*
 * Shows the coupons bound to one car. launch passes the car's id and plate number as extras.
 * onCreate reads the id and places a MyCouponFragment filtered to that car into the fragment
 * container. init uses the number for the title and wires the back and unbind-help buttons.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.presenter.fragment.MyCouponFragment;

import app.frame.executor.ActivityExecutor;

public class BandingCardListActivity extends BaseActivity  {

    /**
     * Plate number from the launch intent, used only to build the title text.
     */
    private String carNumber;

    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        // replace leaves a single coupon fragment in the container. commitAllowingStateLoss lets
        // the commit go ahead even after state has been saved, at the cost of the transaction
        // being dropped if the activity is later restored.
        fragmentTransaction.replace(R.id.fragment_container, fragment, MyCouponFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    public static void launch(Context context, long id, String number) {
        Intent intent = new Intent(context, BandingCardListActivity.class);
        intent.putExtra("carInfoId", id);
        intent.putExtra("carNumber", number);
        context.startActivity(intent);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_banding_card;
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void init() {

        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        carNumber = getIntent().getStringExtra("carNumber");
        TextView title = findViewById(R.id.title);
        title.setText(carNumber+"绑定卡券列表");
        findViewById(R.id.iv_banding_back).setOnClickListener((v -> {
            finish();
        }));
        findViewById(R.id.tv_unbind_instructions).setOnClickListener((v -> {
            // Opens the in-app browser titled with the unbind explanation string, at the help URL
            // built for the "unbind" topic.
            InnerBrowserActivity.startBrowser(BandingCardListActivity.this, getResources().getString(R.string.unbind_explain), UrlUtils.getBindHelpUrl("unbind"));
        }));

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch intent carries no carInfoId, the fragment receives -1000L as the car id.
        long carInfoId = getIntent().getLongExtra("carInfoId", -1000L);
        // Every onCreate, including a recreation, builds a new fragment and replaces whatever the
        // container held.
        showFragment(MyCouponFragment.newInstance("FILTER_COUPON_BIND_CAR", 0L, 3, carInfoId));
    }
}
