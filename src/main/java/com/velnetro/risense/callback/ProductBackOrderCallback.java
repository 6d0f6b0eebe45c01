/*
 * Delivers a ProductBackOrderResponse with a status flag, a refresh flag and a message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.v2.userOrder.ProductBackOrderResponse;

public interface ProductBackOrderCallback {
    void onProductBackOrder(boolean b, boolean isRefresh, String msg, ProductBackOrderResponse result);
}
