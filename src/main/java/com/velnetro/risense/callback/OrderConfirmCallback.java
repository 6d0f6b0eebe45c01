/*
 * Order confirmation hooks: the confirm page tagged with a requestCode so requests can be told
 * apart, and the newly created order.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.v2.order.ConfirmOrderPageResponse;
import com.cytaza.server.packet.user.response.v2.order.NewOrderResponse;

public interface OrderConfirmCallback {
    void onConfirmPageLoaded(boolean success, String message, ConfirmOrderPageResponse response, int requestCode);
    void onNewOrderCreated(boolean success, String message, NewOrderResponse response);
}
