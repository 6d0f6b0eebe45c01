/*
 * Single hook delivering a CzbTestResponse with its success flag and message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.card.CzbTestResponse;

public interface CzbTestCallback {
    void onCzbTestLoaded(boolean success, String message, CzbTestResponse response);
}
