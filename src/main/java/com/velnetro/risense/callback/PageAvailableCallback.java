/*
 * Delivers a PageAvailableStoreOrIotResponse with an isRefresh flag, a success flag and a message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.card.PageAvailableStoreOrIotResponse;

public interface PageAvailableCallback {
    void onAvailableStoreLoaded(boolean success, boolean isRefresh, String message, PageAvailableStoreOrIotResponse response);
}
