/*
 * Single hook that receives the CategoryTree to use after the change, on an ActivityExecutor.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;
import com.velnetro.risense.carwash.CategoryTree;

/**
 * 列表数据类型更改
 */
public interface DataChangeCallback extends ActivityExecutor {
    void onDataChanged(CategoryTree categoryTree);
}
