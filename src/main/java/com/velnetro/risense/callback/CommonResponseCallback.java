/*
 * Generic listener for a call that yields a success flag, a message and a plain Response.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;

public interface CommonResponseCallback {
    void onCommonResult(boolean success, String message, Response response);
}
