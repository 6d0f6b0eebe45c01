/*
 * Delivers a hot service page response along with success, message and an isRefresh flag.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.product.GetHotServicePageResponse;

public interface HotServiceCallback {
    void onHotServiceLoaded(boolean success, String message, GetHotServicePageResponse response, boolean isRefresh);
}
