/*
 * Shows usage and gift records as two swipeable pages. Each page is a
 * CouponUseAndGiftRecordFragment created with its own tag. init builds the tag list, one fragment
 * per tag in the same order, and a matching title list. It then binds them to the ViewPager
 * through MyCouponFragmentAdapter and links the tab layout to the pager.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.weight.MaterialTabLayout;
import com.velnetro.risense.presenter.adapter.MyCouponFragmentAdapter;
import com.velnetro.risense.presenter.fragment.CouponUseAndGiftRecordFragment;

import app.frame.executor.ActivityExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//查看优惠券详细使用和赠送记录
public class CheckCouponAccountsActivity extends BaseActivity {
    //查看使用优惠券记录
    public static String USE_RECORD_TAG = "use_record";
    //查看赠送优惠券记录
    public static String GIFT_RECORD_TAG = "gift_record";
    private MaterialTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Launches the screen with no extras; the two pages differ only by the tag each fragment is
     * given in init.
     */
    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context, CheckCouponAccountsActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText("\u4f18\u60e0\u5238\u8be6\u7ec6\u4f7f\u7528\u8bb0\u5f55");
        ((ImageView) findViewById(R.id.iv_scan)).setVisibility(View.GONE);
        tabLayout=findViewById(R.id.coupon_tab_view);
        viewPager=findViewById(R.id.coupon_view_pager);
        tabLayout.setTabMode(1);

        // Two tabs are created ahead of linking to the pager, one for each page.
        MaterialTabLayout.Tab tab1 = tabLayout.newTab();
        tabLayout.addTab(tab1);
        MaterialTabLayout.Tab tab2 = tabLayout.newTab();
        tabLayout.addTab(tab2);
        tabLayout.setTabTextMultiLineSizeSameWithNormal();
        tabLayout.setTabMargin(85);
        // Order matters here: page 0 gets USE_RECORD_TAG and page 1 gets GIFT_RECORD_TAG, and the
        // titles list below must follow the same order.
        List<String> tags = new ArrayList<>();
        tags.add(USE_RECORD_TAG);
        tags.add(GIFT_RECORD_TAG);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            fragments.add(CouponUseAndGiftRecordFragment.newInstance(tags.get(i)));
        }
        List<String> titles = Arrays.asList("\u4f7f\u7528\u8bb0\u5f55", "\u8d60\u9001\u8bb0\u5f55");
        MyCouponFragmentAdapter adapter = new MyCouponFragmentAdapter(getSupportFragmentManager(), fragments, titles);



        viewPager.setAdapter(adapter);//设置适配器
        // Linking is done last, once the adapter is set, so tab taps and page swipes stay in step.
        tabLayout.setupWithViewPager(viewPager);//设置关联
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_check_coupon_accont;
    }
}
