/*
 * Single hook delivering a StoreIotResponse with a success flag and a message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.v2.store.StoreIotResponse;

public interface StoreIotCallback {
    void onStoreIotLoaded(boolean success, String message, StoreIotResponse response);
}
