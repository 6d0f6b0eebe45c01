/*
 * Delivers the user's car list, and a plain Response for other car operations, each with success
 * and message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.car.ListMyCarResponse;

public interface MyCarCallback{
    void onMyCarListLoaded(boolean success, String message, ListMyCarResponse response);
    void onCarOperationResult(boolean success, String message, Response response);
}
