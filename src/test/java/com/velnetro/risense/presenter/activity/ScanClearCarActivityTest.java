/*
 * Opens the scan page with no extras and checks its tab bar: three tabs exist, the third can be
 * selected, and after that selection the labels still read 对话, 通讯列表 and 动态 in order.
 */
package com.velnetro.risense.presenter.activity;

import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The scan page's three tabs: picking one keeps every tab's name. */
public class ScanClearCarActivityTest extends WashAppTest {

    @Test
    public void threeTabsKeepTheirNamesWhenOneIsPicked() {
        ScanClearCarActivity a = Robolectric.buildActivity(ScanClearCarActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // Index 2 is the last of the three tabs.
        tabs.getTabAt(2).select();
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals("对话", tabs.getTabAt(0).getText().toString());
        assertEquals("通讯列表", tabs.getTabAt(1).getText().toString());
        assertEquals("动态", tabs.getTabAt(2).getText().toString());
    }
}
