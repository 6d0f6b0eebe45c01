/*
 * Receives a flag, a message and a response, either the typed ProductBackInfoResponse or a plain
 * common Response.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.productBack.ProductBackInfoResponse;

public interface ProductBackCallback2 {
    void onProductBackInfo(boolean b, String msg, ProductBackInfoResponse result);

    void onCommonResult(boolean b, String msg, Response result);
}
