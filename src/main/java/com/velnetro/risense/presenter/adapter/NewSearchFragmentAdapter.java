/*
 * Serves a prepared list of NewSearchFragment pages to a ViewPager. getItem hands back the
 * existing instance at each position, and getCount follows the size of that same list.
 */
package com.velnetro.risense.presenter.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velnetro.risense.presenter.fragment.NewSearchFragment;

import java.util.List;

public class NewSearchFragmentAdapter extends FragmentPagerAdapter {

    private List<NewSearchFragment> fragments;

    public NewSearchFragmentAdapter(FragmentManager fm,List<NewSearchFragment> fragments) {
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
}
