package com.velnetro.risense.presenter.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the chat hub (DialogueFragment): conversations, contacts, moments. The titles are the
 * hub's tabs, which setupWithViewPager takes from here.
 */
public class Fragment_Dkialogue_VpAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"对话", "通讯列表", "动态"};
    private List<Fragment> fragments;

    public Fragment_Dkialogue_VpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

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
        return TITLES[position];
    }
}
