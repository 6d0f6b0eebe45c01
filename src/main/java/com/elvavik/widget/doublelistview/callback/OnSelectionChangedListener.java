package com.elvavik.widget.doublelistview.callback;

import com.elvavik.widget.doublelistview.model.GoodsItem;

import java.util.List;

/**
 * Hears the goods chosen now: those whose quantity is above 0. The list view reports through
 * onSelectionChanged, which hands the list to the screen's onShoppingCarChanged.
 */
public interface OnSelectionChangedListener {
    void onShoppingCarChanged(List<GoodsItem> selected);

    default void onSelectionChanged(List<GoodsItem> selected) {
        onShoppingCarChanged(selected);
    }
}
