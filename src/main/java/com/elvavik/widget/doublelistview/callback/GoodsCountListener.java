package com.elvavik.widget.doublelistview.callback;

import com.elvavik.widget.doublelistview.model.GoodsItem;

/**
 * Hears "+" (code 1003) and "-" (code 1004) on a goods row.
 */
public interface GoodsCountListener {
    void onItemSelected(int position, GoodsItem item, int code);
}
