package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;

/**
 * The store-location screen's executor; it makes no requests of its own.
 */
public interface ShopLocationExecutor extends ActivityExecutor {
}
