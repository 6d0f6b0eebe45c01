/*
 * Reports order events: paid, cancelled and received pass the full OrderInfoItem, while a failure
 * passes an int id and cause and a deletion a Long id.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.v2.userOrder.OrderInfoItem;

import app.frame.executor.ActivityExecutor;

public interface OrderInfoCallback extends ActivityExecutor {
    void onOrderPaid(OrderInfoItem orderInfo);

    void onOrderFailed(int orderId, String cause);

    void onOrderCancelled(OrderInfoItem orderInfo);

    void onOrderDeleted(Long orderId);

    void onOrderReceived(OrderInfoItem orderInfo);
}
