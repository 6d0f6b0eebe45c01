/*
 * Adds nothing to MyQSBaseRefreshLayout, optional refresh and load-more checks included. Both
 * constructors only pass through, so the layout can be built in code or inflated.
 */
package com.velnetro.risense.view.refresh_layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's pull-to-refresh, load-more layout.
 */
public class MyQSRefreshLayout extends MyQSBaseRefreshLayout {
    public MyQSRefreshLayout(Context context) {
        super(context);
    }

    public MyQSRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
