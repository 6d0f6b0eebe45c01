/*
 * Receives user order results: a list response, single OrderInfoItem results for detail, update
 * and status, and a bare flag-and-message outcome for operations without data.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.v2.userOrder.OrderInfoItem;
import com.cytaza.server.packet.user.response.v2.userOrder.UserOrderResponse;

public interface UserOrderCallback {
    void onUserOrder(boolean b, String msg, UserOrderResponse result);

    void onOrderDetail(boolean isFromDb, String msg, OrderInfoItem result);

    void onOperationResult(boolean b, String msg);

    void onOrderUpdated(boolean b, String msg, OrderInfoItem result);

    void onOrderStatus(boolean b, String msg, OrderInfoItem result);
}
