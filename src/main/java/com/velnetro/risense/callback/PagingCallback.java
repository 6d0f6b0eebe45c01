/*
 * ActivityExecutor that receives a new page number and page size.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;

public interface PagingCallback extends ActivityExecutor{
    void onPagingChanged(int page, int size);
}
