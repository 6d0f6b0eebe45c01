package com.velnetro.risense.view.refresh_layout;

import android.content.Context;

/**
 * The home page's pull-up indicator for loading the next page.
 */
public class IndexLoadMoreView extends IndexRefreshView {
    public IndexLoadMoreView(Context context) {
        super(context, new String[]{"上拉加载更多", "上拉加载更多", "释放立即加载", "正在加载..."});
    }
}
