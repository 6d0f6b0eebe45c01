/*
 * Single hook delivering a wash order page with its success flag and message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.v2.order.GetWashOrderPageResponse;

public interface WashOrderCallback {
    void onWashOrderPageLoaded(boolean success, String message, GetWashOrderPageResponse response);
}
