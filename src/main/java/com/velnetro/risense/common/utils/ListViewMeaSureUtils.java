/*
 * Sums the measured heights of every adapter row plus the dividers between them; a list with no
 * adapter measures 0.
 */
package com.velnetro.risense.common.utils;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The height a list needs to show all its rows.
 */
public class ListViewMeaSureUtils {
    public static int measurelist(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            // Zero specs are UNSPECIFIED, so each row reports its natural height.
            row.measure(0, 0);
            height += row.getMeasuredHeight();
        }
        // n rows have n - 1 dividers: three 40-pixel rows with 2-pixel dividers give 120 + 4 =
        // 124.
        return height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
    }
}
