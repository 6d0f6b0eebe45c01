/*
 * Pager adapter that serves fragments from its own list by position, with the count equal to the
 * list size.
 */
package com.raldato.widgets.tabHost;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    /**
     * Position i maps to element i, so getItem throws IndexOutOfBoundsException for any position
     * outside the list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    protected FragmentAdapter(FragmentManager fm) {
        super(fm);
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
    public int getItemPosition(@NonNull Object object) {
        // Delegates to PagerAdapter's default, which reports every item as POSITION_UNCHANGED, so
        // existing pages are not recreated when data changes.
        return super.getItemPosition(object);
    }
}
