/*
 * Order-screen requests on a single order, each taking the order id as a boxed Long that may be
 * null and returning nothing.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;

/**
 * Order detail requests the order screen makes.
 */
public interface OrderDetailExecutor extends ActivityExecutor {
    void requestOrderDetail(Long orderId);
    void deleteOrder(Long orderId);
    void confirmReceipt(Long orderId);
    void cancelOrder(Long orderId);
    void requestShareInfo(Long orderId);
    void remindShip(Long orderId);
}
