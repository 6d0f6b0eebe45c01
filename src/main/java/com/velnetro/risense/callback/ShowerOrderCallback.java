/*
 * Single hook delivering a shower order page with its success flag and message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.userOrder.PageShowerOrderResponse;

public interface ShowerOrderCallback {
    /**
     * 钥匙订单列表成功回调
     */
    void onShowerOrderPageLoaded(boolean success, String message, PageShowerOrderResponse response);
}
