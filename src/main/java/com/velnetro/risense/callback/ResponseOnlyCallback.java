/*
 * Generic hook taking a success flag, a message and a plain Response.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;

public interface ResponseOnlyCallback {
    void onResponse(boolean success, String message, Response response);
}
