/*
 * Lists the user's orders in four tabs: all, awaiting payment, awaiting shipment and awaiting
 * receipt. Each tab is an OrderAllFragment with its own status filter. init builds the pager and
 * opens the tab given by the "status" extra shifted by one, while the adapter obtains pages
 * through a position-keyed cache that creates each fragment once. The header's "其他订单" button opens
 * a menu leading to flash-sale orders or a third-party refuelling order page, each gated on login.
 * Both finish and the back key send the user to the main screen when the app's loaded mark is not
 * set.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.base_common.log.AppLogger;
import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.base.BasePopupWindow;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.presenter.fragment.OrderAllFragment;

import app.frame.executor.ActivityExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表活动
 */
public class MyOrderActivity extends BaseActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Position-to-fragment map filled lazily by getFragmentForPosition; init creates it before the
     * adapter can ask for pages.
     */
    private Map<Integer, BaseFragment> fragmentCache;
    private TextView otherOrderButton;
    /**
     * Tab count and titles; getCount and the offscreen limit of 4 both assume four entries.
     */
    private String[] tabTitles = {"全部", "待付款", "待发货", "待收货"};


    /** 如果未加载，则返回到main去 */
    private void returnToMainIfNotLoaded(){
        // Starts the main screen when AppContext reports nothing loaded yet, so leaving this
        // screen still lands the user there.
        if(!AppContext.self().isLoadedMark()){
            MainActivity.startMainActivity(this);
        }
    }

    /**
     * 根据位置返回对应名称的界面
     * @param position 当前位置
     * @return 返回对应界面
     */
    private Fragment getFragmentForPosition(int position) {
        // A cached page is reused, so repeated requests for one position return the same fragment.
        BaseFragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    // A null status gives the unfiltered "all orders" page; positions 1 to 3 map
                    // to "NO_PAY", "PAYED" and "SHIPPED".
                    fragment = OrderAllFragment.newInstance(null);
                    break;
                case 1:
                    fragment = OrderAllFragment.newInstance("NO_PAY");
                    break;
                case 2:
                    fragment = OrderAllFragment.newInstance("PAYED");
                    break;
                case 3:
                    fragment = OrderAllFragment.newInstance("SHIPPED");
                    break;
            }
            // Stored even for a position outside 0 to 3, where fragment stays null; getCount
            // limits positions to 0 to 3.
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void finish(){
        // Runs before super.finish, so the main screen is started while this activity is still
        // running.
        returnToMainIfNotLoaded();
        super.finish();
    }


    private void showMoreMenu(){
        BasePopupWindow pop = new BasePopupWindow(this);
        // Each entry closes the menu first. It then opens the target when the user is logged in,
        // or otherwise starts the login screen for a result with its own request code.
        pop.addItem("抢购订单", ()-> {
            pop.dismiss();
            if (AppContext.self().isLogged()) {
                SecondKillOrderListActivity.start(mContext);
            } else {
                LoginActivity.startForResult(mContext, 27);
            }
        });
        pop.addItem("三方加油订单", ()-> {
            pop.dismiss();
            if (AppContext.self().isLogged()) {
                InnerBrowserActivity.startBrowser(mContext, "", UrlUtils.getCheZhuBangRefuelOrderUrl());
                // The analytics event is sent only after the refuelling page is opened for a
                // logged-in user.
                UmengUtil.umengEvent(mContext, UEventEnum.UEMNG_EVENT_ID_4018.getEvent_ID(),UEventEnum.UEMNG_EVENT_ID_4018.getEvent_Action());
            } else {
                LoginActivity.startForResult(mContext, 23);
            }
        });
        // The popup's offset is the header button's measured height plus a fixed 45.
        int height = otherOrderButton.getHeight();
        AppLogger.log("showMoreWindow height = " + height);
        //使PopUpWindow弹窗出现在指定位置
        pop.show(height + 45);
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle bundle) {
        return R.layout.ac_myorder;
    }

    @Override
    protected void init() {
        //设置状态栏透明
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        //根据传递的状态位置定位到相应标签界面
        int status = getIntent().getIntExtra("status", -1);
        //标签值映射
        fragmentCache = new HashMap<>();
        otherOrderButton = (TextView) findViewById(R.id.tv_right);
        otherOrderButton.setText("其他订单");
        otherOrderButton.setVisibility(View.VISIBLE);
        findViewById(R.id.lin_view).setVisibility(View.GONE);
        otherOrderButton.setTextColor(getResources().getColor(R.color._666));
        otherOrderButton.setOnClickListener(v -> this.showMoreMenu());
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        titleTv.setText("我的订单");
        //标签栏和主体界面关联
        tabLayout = (TabLayout)findViewById(R.id.order_tab);
        viewPager = (ViewPager) findViewById(R.id.vp);
        // Four matches the tab count, keeping every order page alive.
        viewPager.setOffscreenPageLimit(4);
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The status extra defaults to -1, so a missing extra opens tab 0; e.g. status 0 opens tab
        // 1 (待付款). ViewPager clamps out-of-range values to the first or last tab, and false skips
        // the scroll animation.
        viewPager.setCurrentItem(status + 1, false);
    }

    /**
     * The page count comes from the outer tabTitles, while titles come from the array passed in;
     * init passes tabTitles for both, so they agree.
     */
    class OrderPagerAdapter extends FragmentPagerAdapter{

        private String[] titles;
        public OrderPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment
            // for that position; the cache then creates or returns it.
            return getFragmentForPosition(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the main-screen check before default handling, which for the back key
        // goes on to finish and its own check.
        if(keyCode == KeyEvent.KEYCODE_BACK){//返回键（手机）
            returnToMainIfNotLoaded();
        }
        return super.onKeyDown(keyCode, event);
    }

}
