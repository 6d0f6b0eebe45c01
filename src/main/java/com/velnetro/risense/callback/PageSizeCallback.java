/*
 * ActivityExecutor told of the new page index and page size.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;

public interface PageSizeCallback extends ActivityExecutor {
    /**
     * 当页面发生改变时的回调
     */
    void onPageChanged(int pageIndex, int pageSize);
}
