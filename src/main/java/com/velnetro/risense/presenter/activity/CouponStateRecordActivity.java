/*
 * Hosts a three-tab pager of coupon records: used, expired and given away. init sets up the shared
 * title bar and makes its right-side text open CheckCouponAccountsActivity. It adds three tabs and
 * creates one CouponStateFragment per state key. It then binds the pager to the tabs. No presenter
 * is created for this screen, as initExecutor returns null.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.weight.MaterialTabLayout;
import com.velnetro.risense.presenter.adapter.MyCouponFragmentAdapter;
import com.velnetro.risense.presenter.fragment.CouponStateFragment;

import app.frame.executor.ActivityExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 优惠券状态记录
 */
public class CouponStateRecordActivity extends BaseActivity {

    /**
     * These keys are passed to CouponStateFragment.newInstance, one per tab.
     */
    public static String stateAlreadyUsed = "already_used";
    public static String stateExpired = "expired";
    public static String stateGiven = "give";
    private MaterialTabLayout tabLayout;
    private ViewPager viewPager;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CouponStateRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_coupon_uesd;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.tv_title)).setText("优惠券状态列表");
        TextView rightView = findViewById(R.id.tv_right);
        rightView.setVisibility(View.VISIBLE);
        rightView.setTextSize(13.0f);
        rightView.setTextColor(Color.parseColor("#666666"));
        rightView.setText("查看使用流水");
        // The right-hand title text is turned into a link to the coupon usage history screen.
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckCouponAccountsActivity.start(CouponStateRecordActivity.this);
            }
        });
        tabLayout=findViewById(R.id.coupon_used_tab);
        viewPager=findViewById(R.id.coupon_used_viewpager);

        tabLayout.setTabMode(1);
        MaterialTabLayout.Tab tab = tabLayout.newTab();
        tabLayout.addTab(tab);
        MaterialTabLayout.Tab tab1 = tabLayout.newTab();
        tabLayout.addTab(tab1);
        MaterialTabLayout.Tab tab2 = tabLayout.newTab();
        tabLayout.addTab(tab2);
        tabLayout.setTabTextMultiLineSizeSameWithNormal();
        tabLayout.setTabMargin(50);
        List<Fragment> list = new ArrayList<>();
        List<String> states = new ArrayList<>();
        // Positions 0 to 2 here line up with the titles list below, in the same order: used,
        // expired, given.
        states.add(stateAlreadyUsed);
        states.add(stateExpired);
        states.add(stateGiven);
        for (int i = 0; i < states.size(); i++) {
            list.add(CouponStateFragment.newInstance(states.get(i)));
        }
        List<String> title=Arrays.asList("已使用", "已过期","转赠");
        MyCouponFragmentAdapter couponFragmentAdapter = new MyCouponFragmentAdapter(getSupportFragmentManager(),list,title);
        viewPager.setAdapter(couponFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count, so all three fragments stay alive when switching tabs
        // rather than being recreated.
        viewPager.setOffscreenPageLimit(states.size());
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }
}
