package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;

/**
 * Refund requests: the products of an order item that can still be returned.
 */
public interface OrderRefundPresenter extends ActivityExecutor {
    void getCanBackList(long orderProductId);
}
