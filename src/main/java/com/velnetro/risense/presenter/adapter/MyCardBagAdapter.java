/*
 * Serves ViewPager pages from a fragment list, with tab titles read by the same index from a
 * parallel string array.
 */
package com.velnetro.risense.presenter.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCardBagAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The page count follows only the fragment list, so titles needs at least that many entries
     * for getPageTitle to succeed.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    protected MyCardBagAdapter() {
        super(null);
    }
}
