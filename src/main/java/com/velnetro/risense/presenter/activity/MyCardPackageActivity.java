/*
 * Shows the user's card package as two tabs, member cards and coupons, each backed by a fragment
 * that is created once and cached by position. Every onResume asks the executor for card counts.
 * countResult writes them into the shared title array and notifies the adapter, so the tab labels
 * show the counts. The top-right icon opens a popup menu that starts the recharge, car-wash or
 * fuel record screens.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.base.BasePopupWindow;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.contract.MyCardPackageContract;
import com.velnetro.risense.executer.MyCardPackageWorker;
import com.velnetro.risense.packet.user.response.card.GetCardCountResponse;
import com.velnetro.risense.presenter.fragment.CardMemberFragment;
import com.velnetro.risense.presenter.fragment.CardVirtualFragment;

import java.util.HashMap;
import java.util.Map;

public class MyCardPackageActivity extends BaseActivity<MyCardPackageContract.MyCardPackageExecute> implements View.OnClickListener, MyCardPackageContract.MyCardPackagePresenter {
    private ImageView more;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab titles; this same array is handed to the adapter, so replacing its entries changes the
     * page titles, and its length fixes the page count.
     */
    private String[] mTitle = {"会员卡", "卡券"};
    private MyFragmentPagerAdapter adapter;
    /**
     * Fragments keyed by page position, so each page is built only once.
     */
    private Map<Integer, BaseFragment> mFragmentMap;

    @Override
    protected MyCardPackageContract.MyCardPackageExecute initExecutor() {
        return new MyCardPackageWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_card_package;
    }

    @Override
    protected void init() {
        StartBarUtils.setstarbrcolor(this, null);
        mFragmentMap = new HashMap<>();
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的卡包");
        more = (ImageView) findViewById(R.id.iv_scan);
        more.setImageResource(R.drawable.switch_);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // A limit of 2 keeps both pages alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0, false);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitle);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's titles and rebuilds them when the
        // adapter reports a change.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        more.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are requested on every resume, so they refresh after the user returns from
        // another screen.
        executer.count();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                this.moreWindow(v);
                break;
        }
    }

    @Override
    public void countResult(boolean isok, String msg, GetCardCountResponse res) {
        if (isok) {
            // A response with 3 member cards and 5 coupons sets the titles to "会员卡(3)" and
            // "卡券(5)"; on failure the titles keep their previous text.
            mTitle[0] = "会员卡(" + res.getMemberShipCard() + ")";
            mTitle[1] = "卡券(" + res.getTimesCard() + ")";
            adapter.notifyDataSetChanged();
        }
    }

    //弹出窗口
    private void moreWindow(View v) {
        // Each item closes the window before starting its activity.
        final BasePopupWindow window = new BasePopupWindow(this);
        window.addItem("充值记录", new BasePopupWindow.BasePopListener() {
            @Override
            public void baseOnClick() {
                window.dismiss();
                MyCardPackageActivity.this.startActivity(new Intent(MyCardPackageActivity.this, RechargeRecordActivity.class));
            }
        });
        window.addItem("洗车记录", new BasePopupWindow.BasePopListener() {
            @Override
            public void baseOnClick() {
                window.dismiss();
                MyCardPackageActivity.this.startActivity(new Intent(MyCardPackageActivity.this, CardWasherRecordActivity.class));
            }
        });
        window.addItem("加油记录", new BasePopupWindow.BasePopListener() {
            @Override
            public void baseOnClick() {
                window.dismiss();
                MyCardPackageActivity.this.startActivity(new Intent(MyCardPackageActivity.this, FuelRecordActivity.class));
            }
        });
        window.show(v);
    }

    /**
     * Returns the cached fragment for the position or creates it: 0 gives the member-card fragment
     * and 1 the virtual-card fragment.
     */
    private Fragment getFragment(int position) {
        BaseFragment fragment = mFragmentMap.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new CardMemberFragment();
                    break;
                case 1:
                    fragment = new CardVirtualFragment();
                    break;
            }
            mFragmentMap.put(position, fragment);
        }
        return fragment;
    }

    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the same array as mTitle, not a copy.
         */
        private String[] titles;

        public MyFragmentPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return mTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
