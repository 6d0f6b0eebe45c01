/*
 * Shows the user's coupons in three swipeable tabs: two list pages for own-store and shop coupons
 * and one for life coupons. The user can re-sort all of them from a popup. init reads an optional
 * tab filter from the launching Intent, builds the fragments in a fixed order and selects the
 * matching page. The sortType field holds the current rule; showSortPopup highlights it, and
 * applySort pushes a new choice to every page, relying on the fragment order set up in init. Page
 * switches are reported to the analytics helper with the tab's name.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;
import com.velnetro.risense.common.analytics.UEventEnum;
import com.velnetro.risense.common.analytics.UKeyValue;
import com.velnetro.risense.common.analytics.UmengUtil;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BasePopupWindowWithIcon;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.adapter.MyCouponFragmentAdapter;
import com.velnetro.risense.presenter.fragment.MyCouponFragment;
import com.velnetro.risense.presenter.fragment.MyLifeCouponFragment;

import app.frame.executor.ActivityExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券界面
 */
public class MyCouponActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Read from the "tabFilterType" extra in init; null or an unrecognised value leaves the first
     * tab selected.
     */
    private String tabFilterType; //通过标签类型定位
    /**
     * Filled in init in tab order: indices 0 and 1 hold MyCouponFragment and index 2 holds
     * MyLifeCouponFragment, and applySort casts by these indices.
     */
    private List<Fragment> fragments;
    /**
     * Current sort rule, starting at newest-obtained first; the popup highlights the entry equal
     * to this value until the user picks another.
     */
    private String sortType = "SORT_OBTAIN_REDUCE"; //排序规则
    private RelativeLayout couponUseListLayout;

    /**
     * 启动我的优惠券界面,不筛选标签
     * @param context 启动界面
     */
    public static void start(Context context){
        // Passing null makes init open the first tab.
        startWithTabFilter(context,null);
    }

    /**
     * 启动指定标签类型的页面
     * @param context 启动界面
     * @param filterType 标签类型
     *                   FILTER_COUPON_OWN:自营券
     *                   FILTER_COUPON_STORE:店铺券
     *                   FILTER_COUPON_OTHER:生活券
     */
    public static void startWithTabFilter(Context context, String filterType){
        // The filter travels as an Intent extra under "tabFilterType", which init reads back with
        // the same key.
        Intent intent = new Intent();
        intent.setClass(context,MyCouponActivity.class);
        intent.putExtra("tabFilterType",filterType);
        context.startActivity(intent);
    }

    /**
     * Scratch value written by updateSortColor just before each popup item is added.
     */
    private String sortColor = ""; //排序颜色

    /**
     * Sets sortColor to the highlight colour when the given rule is the one in effect, else to an
     * empty string; e.g. with sortType "SORT_OBTAIN_ADD" only the second item gets "#e62d4f".
     */
    private void updateSortColor(String sortType) {
        if (this.sortType.equals(sortType)) {
            sortColor = "#e62d4f";
        } else {
            sortColor = "";
        }
    }

    /**
     * Each item is preceded by its own updateSortColor call so that item reads its own colour;
     * separating an addItem from its updateSortColor call would give it the previous item's
     * colour. A tap stores the chosen rule, passes it to every tab and closes the popup.
     */
    private void showSortPopup(ImageView rightBtn) {
        BasePopupWindowWithIcon popupWindow = new BasePopupWindowWithIcon(this);
        updateSortColor("SORT_OBTAIN_REDUCE");
        popupWindow.addItem("按领取时间倒序", 0, sortColor, new BasePopupWindowWithIcon.BasePopListener() {
            @Override
            public void baseOnClick() {
                sortType = "SORT_OBTAIN_REDUCE";
                applySort(sortType);
                popupWindow.dismiss();
            }
        });
        updateSortColor("SORT_OBTAIN_ADD");
        popupWindow.addItem("按领取时间正序", 0, sortColor, new BasePopupWindowWithIcon.BasePopListener() {
            @Override
            public void baseOnClick() {
                sortType = "SORT_OBTAIN_ADD";
                applySort(sortType);
                popupWindow.dismiss();
            }
        });
        updateSortColor("SORT_OVERTIME_REDUCE");
        popupWindow.addItem("按快过期倒序", 0, sortColor, new BasePopupWindowWithIcon.BasePopListener() {
            @Override
            public void baseOnClick() {
                sortType = "SORT_OVERTIME_REDUCE";
                applySort(sortType);
                popupWindow.dismiss();
            }
        });
        updateSortColor("SORT_OVERTIME_ADD");
        popupWindow.addItem("按快过期正序", 0, sortColor, new BasePopupWindowWithIcon.BasePopListener() {
            @Override
            public void baseOnClick() {
                sortType = "SORT_OVERTIME_ADD";
                applySort(sortType);
                popupWindow.dismiss();
            }
        });
        // Anchors the popup to the header button that opened it.
        popupWindow.show(rightBtn);
    }

    /**
     * init must have run first, since this indexes fragments directly. The two coupon list pages
     * take setSortOrderAndReload, while the life coupon page takes changeSortType.
     */
    public void applySort(String sortType) {
        ((MyCouponFragment) fragments.get(0)).setSortOrderAndReload(sortType);
        ((MyCouponFragment) fragments.get(1)).setSortOrderAndReload(sortType);
        ((MyLifeCouponFragment) fragments.get(2)).changeSortType(sortType);
    }

    @Override
    protected ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle bundle) {
        return R.layout.activity_my_coupon;
    }


    @Override
    protected void init() {
        // Read before the pager is built; the switch at the end of init uses it to pick the
        // starting page.
        tabFilterType = getIntent().getStringExtra("tabFilterType");
        //设置状态栏透明
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        //头部布局
        ImageView rightBtn = findViewById(R.id.iv_scan);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("我的优惠券");
        rightBtn.setImageResource(R.drawable.swdian);
        // Tapping this layout opens the coupon usage record screen.
        couponUseListLayout = (RelativeLayout) findViewById(R.id.check_coupon_use_list);
        couponUseListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponStateRecordActivity.start(MyCouponActivity.this);
            }
        });
        //下方iv_scan三个点设置点击事件，修改排序规则
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortPopup(rightBtn);
            }
        });
        //标签栏绑定viewPager
        tabLayout = (TabLayout) findViewById(R.id.coupon_tab_view);
        viewPager = (ViewPager) findViewById(R.id.coupon_view_pager);
        // Tab titles in the same order as the fragments list; the adapter and the analytics event
        // both look titles up by page position.
        List<String> tabNameList = new ArrayList<>();
        tabNameList.add("自营券");
        tabNameList.add("店铺券");
        tabNameList.add("生活券");
        fragments = new ArrayList<>();
        // The two list pages differ only in their filter string; the other arguments are the same
        // for each.
        MyCouponFragment couponFragment = MyCouponFragment.newInstance("FILTER_COUPON_OWN",0L,1,0L);
        fragments.add(couponFragment);
        MyCouponFragment couponFragment1 = MyCouponFragment.newInstance("FILTER_COUPON_STORE",0L,1,0L);
        fragments.add(couponFragment1);
        MyLifeCouponFragment couponFragment2 = MyLifeCouponFragment.newInstance("FILTER_COUPON_OTHER");
        fragments.add(couponFragment2);
        // A limit equal to the tab count keeps the other two pages alive whichever tab is showing,
        // so a sort change reaches pages that are not on screen.
        viewPager.setOffscreenPageLimit(tabNameList.size());
        MyCouponFragmentAdapter pagerAdapter = new MyCouponFragmentAdapter(getSupportFragmentManager(),fragments,tabNameList);
        viewPager.setAdapter(pagerAdapter);
        // Tab titles come from the adapter, which was built from tabNameList.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any exception from the analytics call is caught and printed, so a failed report
                // does not break paging.
                try {
                    // Sends an analytics event tagged with the selected tab's title; e.g.
                    // selecting position 2 sends "生活券".
                    UmengUtil.umengEventHashEnum(MyCouponActivity.this, UEventEnum.UEMNG_EVENT_ID_4020.getEvent_ID(),UEventEnum.UEMNG_EVENT_ID_4020.getEvent_Action(),new UKeyValue("tab名称",tabNameList.get(position)));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //根据标签类型跳转到相应的标签
        if (tabFilterType == null){
            // Launched through start, so there is no filter and the first tab is shown.
            viewPager.setCurrentItem(0);
        }else {
            // Maps each filter to its page index: OWN to 0, STORE to 1, OTHER to 2; the default
            // case leaves the pager on its first page.
            switch (tabFilterType){
                case "FILTER_COUPON_OWN":
                    viewPager.setCurrentItem(0);
                    break;
                case "FILTER_COUPON_STORE":
                    viewPager.setCurrentItem(1);
                    break;
                case "FILTER_COUPON_OTHER":
                    viewPager.setCurrentItem(2);
                    break;
                default:
                    break;
            }

        }

    }

}
