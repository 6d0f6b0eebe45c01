/*
 * Delivers a LoginV2Response, and separately a login status that has only success and message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;

public interface LoginV2Callback {
    void onLoginV2Loaded(boolean success, String message, LoginV2Response response);
    void onLoginStatus(boolean success, String message);
}
