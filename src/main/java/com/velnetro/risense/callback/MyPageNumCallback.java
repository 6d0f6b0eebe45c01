/*
 * Single hook delivering a GetMyPageNumResponse with a success flag and a message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.user.GetMyPageNumResponse;

public interface MyPageNumCallback {
    void onMyPageNumLoaded(boolean success, String message, GetMyPageNumResponse response);
}
