/*
 * Shows one store's goods in four pages: all goods, recommended goods, goods and services. Each
 * page is a StoreAllGoodsFragment built from its page index (0 to 3) and the store ID. onCreate
 * reads the store ID from the launching intent before calling super.onCreate. initTabs later hands
 * that ID to every fragment, so it must run after onCreate has stored it. onStart posts the tab
 * indicator sizing, so it runs once the TabLayout has been laid out.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.fragment.StoreAllGoodsFragment;
import app.frame.executor.ActivityExecutor;

import java.util.ArrayList;
import java.util.List;

public class StoreAllGoodsActivity extends BaseActivity {
    private ImageView backIcon;
    private ImageView scanIcon;
    private TextView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Long storeId;

    /**
     * Adds the four tabs and their fragments and binds the tabs to the pager.
     */
    private void initTabs() {
        // Fragment order sets page order: index i here must line up with case i in getPageTitle,
        // or a page shows under the wrong title.
        List<Fragment> fragments = new ArrayList<>();
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.store_all_goods_title)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.store_recommend_goods_title)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.store_goods_title)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.store_server_title)));
        fragments.add(StoreAllGoodsFragment.newInstance(0, storeId));
        fragments.add(StoreAllGoodsFragment.newInstance(1, storeId));
        fragments.add(StoreAllGoodsFragment.newInstance(2, storeId));
        fragments.add(StoreAllGoodsFragment.newInstance(3, storeId));
        // The adapter keeps this prepared list and returns its entries rather than creating
        // fragments on demand.
        StoreGoodsPagerAdapter adapter = new StoreGoodsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, so the titles
        // shown come from there and not from the addTab calls above.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Opens the goods list of the given store.
     *
     * @param context context
     * @param storeId ID of the selected store
     */
    public static void start(Context context, long storeId) {
        // The "storeid" key and the long type must match the getLongExtra read in onCreate.
        Intent intent = new Intent(context, StoreAllGoodsActivity.class);
        intent.putExtra("storeid", storeId);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // The status bar is made translucent, with main_padding_view passed alongside so the
        // layout has room under it.
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        // Dark status bar icons
        StatusBarCompat.setDarkIconMode(this);
        backIcon = (ImageView)findViewById(R.id.iv_back);
        scanIcon = (ImageView) findViewById(R.id.iv_scan);
        titleView = (TextView) findViewById(R.id.tv_title);
        // The shared title bar's scan icon has no use on this screen, so it is hidden.
        scanIcon.setVisibility(ImageView.GONE);
        titleView.setText(getResources().getString(R.string.store_all_goods));
        titleView.setTextColor(getResources().getColor(R.color.back_black));
        backIcon.setOnClickListener(v -> finish());
        tabLayout = (TabLayout) findViewById(R.id.shop_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.all_goods_view_pager);
        // initTabs needs tabLayout and viewPager assigned first, so it must stay after these
        // lookups.
        initTabs();
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_store_all_goods;
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A missing extra gives -1, which is still passed to each fragment. The ID is read before
        // super.onCreate so it is already set for anything the base class runs.
        storeId = getIntent().getLongExtra("storeid", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // post defers setIndicator until after the layout pass, when the tab views have their
        // sizes.
        tabLayout.post(() -> {
            setIndicator(tabLayout, 30, 30);
        });
    }

    class StoreGoodsPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments ;

        public StoreGoodsPagerAdapter(FragmentManager fm,List<Fragment> list) {
            super(fm);
            this.fragments = list ;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The all-goods title is the fallback for any position outside 0 to 3.
            String title = getResources().getString(R.string.store_all_goods_title);
            switch(position) {
                case 0:
                    title = getResources().getString(R.string.store_all_goods_title);
                    break;
                case 1:
                    title = getResources().getString(R.string.store_recommend_goods_title);
                    break;
                case 2:
                    title = getResources().getString(R.string.store_goods_title);
                    break;
                case 3:
                    title = getResources().getString(R.string.store_server_title);
                    break;
            }
            return title;
        }

    }
}
