/*
 * Receives the three car detail outcomes, each as a success flag, a message and the reply.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.car.CarInfoResponse;

/**
 * Car detail screen: car loaded, deleted, saved.
 */
public interface CarDetailView {
    void onCarInfoResult(boolean success, String msg, CarInfoResponse response);
    /**
     * Delete and save replies use the common Response type, not a car-specific one.
     */
    void onDeleteResult(boolean success, String msg, Response response);
    void onSaveResult(boolean success, String msg, Response response);
}
