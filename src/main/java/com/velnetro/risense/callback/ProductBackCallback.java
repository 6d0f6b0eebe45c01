/*
 * Delivers product back orders with an isPage flag, and separately reports the cancellation of a
 * product back.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.v2.userOrder.ProductBackOrderResponse;

public interface ProductBackCallback {
    void onProductBackOrderLoaded(boolean success, boolean isPage, String message, ProductBackOrderResponse response);
    void onProductBackCancelled(boolean success, String message);
}
