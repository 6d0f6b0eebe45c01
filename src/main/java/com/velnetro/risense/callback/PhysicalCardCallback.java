/*
 * Delivers a physical card page, and a plain Response for card operations, each with a success
 * flag and a message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.risense.repertory.bean.response.PhysicalCardPageV3Response;

public interface PhysicalCardCallback {
    void onPhysicalCardPageLoaded(boolean success, String message, PhysicalCardPageV3Response response);
    void onCardOperationResult(boolean success, String message, Response response);
}
