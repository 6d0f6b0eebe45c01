/*
 * Passes one query's parameters: user id, title, time, request type and index.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;

public interface PageQueryCallback extends ActivityExecutor {
    void onPageQuery(Long userId, String title, String time, Integer requestType, Integer index);
}
