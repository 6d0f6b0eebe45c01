/*
 * Supplies a ViewPager with fragments and tab titles taken from two lists that must be
 * index-aligned. The page count comes from the fragments list, so titles needs at least as many
 * entries, and both lists are stored as given rather than copied.
 */
package com.velnetro.risense.presenter.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyCouponFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    public MyCouponFragmentAdapter( FragmentManager fm, List<Fragment> fragments,  List<String> titles) {
        super(fm);
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem( int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
