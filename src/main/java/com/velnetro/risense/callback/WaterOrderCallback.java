/*
 * Receives a water order page response or a common Response, each with a flag and a message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.risense.repertory.bean.response.PageWaterOrderResponse;

public interface WaterOrderCallback {
    void onWaterOrder(boolean b, String msg, PageWaterOrderResponse result);

    void onCommonResponse(boolean b, String msg, Response result);
}
