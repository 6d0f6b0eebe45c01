/*
 * Lists flash-sale orders as four tabs (all, awaiting payment, awaiting shipment, awaiting
 * receipt) in a ViewPager bound to a TabLayout. Each tab is a SecondKillOrderListFragment for one
 * type constant, created on first request and cached by tab index. The "status" extra picks the
 * first tab as status + 1, so the default of -1 opens the "all" tab.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.fragment.SecondKillOrderListFragment;

import com.velnetro.frame.executer.BaseExecuter;

import java.util.HashMap;
import java.util.Map;

public class SecondKillOrderListActivity extends BaseActivity {
    private TabLayout orderTabLayout;
    private ViewPager orderPager;
    /**
     * Keyed by tab index, so each index gets the same fragment instance every time it is
     * requested.
     */
    private Map<Integer,BaseFragment> fragmentCache;
    private String[] tabTitles = new String[]{"全部", "待付款", "待发货", "待收货"};

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_myorder;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        // With a default of -1 the pager opens tab 0; a status of 2 would open tab 3.
        int status = getIntent().getIntExtra("status", -1);
        fragmentCache = new HashMap<>();
        ((TextView)findViewById(R.id.tv_title)).setText("抢购订单");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        orderTabLayout = findViewById(R.id.order_tab);
        orderPager = findViewById(R.id.vp);
        // A limit of 4 covers the other three tabs, so all four pages stay alive once created.
        orderPager.setOffscreenPageLimit(4);
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), tabTitles);
        orderPager.setAdapter(adapter);
        orderTabLayout.setupWithViewPager(orderPager);
        orderTabLayout.setTabMode(TabLayout.MODE_FIXED);
        orderPager.setCurrentItem(status + 1, false);
    }

    @Override
    protected BaseExecuter initExecutor() {
        // No executor is created for this screen.
        return null;
    }
    /**
     * No status extra is put here, so this entry opens the "all" tab.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, SecondKillOrderListActivity.class);
        context.startActivity(intent);
    }

    class OrderPagerAdapter extends FragmentPagerAdapter{
        private String[] titles;
        public OrderPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }
        @Override
        public Fragment getItem(int position) {
            return getTabFragment(position);
        }
        @Override
        public int getCount() {
            // The count comes from the field tabTitles and the titles from the constructor's
            // array; init passes the same array, so both cover four tabs.
            return tabTitles.length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
    /**
     * Maps tab index to order type: 0 all, 1 unpaid, 2 paid, 3 shipped. The fragment is created
     * once per index and stored in fragmentCache.
     */
    private Fragment getTabFragment(int tabIndex){
        BaseFragment fragment = fragmentCache.get(tabIndex);
        if(fragment == null){
            switch(tabIndex){
                case 0:
                    fragment = SecondKillOrderListFragment.newInstance(SecondKillOrderListFragment.TYPE_ALL);
                    break;
                case 1:
                    fragment = SecondKillOrderListFragment.newInstance(SecondKillOrderListFragment.TYPE_NO_PAY);
                    break;
                case 2:
                    fragment = SecondKillOrderListFragment.newInstance(SecondKillOrderListFragment.TYPE_PAYED);
                    break;

                case 3:
                    fragment = SecondKillOrderListFragment.newInstance(SecondKillOrderListFragment.TYPE_SHIPPED);
                    break;
            }
            fragmentCache.put(tabIndex, fragment);
        }
        return fragment;
    }
}
