/*
 * Passes both constructors to XRecyclerView and adds nothing, so refreshing and loading more work
 * exactly as in that library's list.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The app's pull-to-refresh, load-more list.
 */
public class MyXRecyclerView extends XRecyclerView {
    public MyXRecyclerView(Context context) {
        super(context);
    }

    public MyXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
