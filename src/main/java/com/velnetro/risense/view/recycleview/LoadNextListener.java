package com.velnetro.risense.view.recycleview;

/**
 * Paging for a SuperRecyclerView: asked for the next page when the list is scrolled to its end,
 * and told when loading starts (true) and ends (false).
 */
public interface LoadNextListener {
    void onLoadNext();

    void onLoadStateChanged(boolean isLoading);
}
