/*
 * Callbacks that report each step of a car-wash order back to its screen. Every one takes a flag,
 * a message and a response: a typed one for wash info, start, pause, restart, score text and
 * share, and the common Response for continue, stop, finish and tag store.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.carWasher.GetWashInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.ReStartOrderResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.Rt2PauseResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.StartWashResponse;
import com.cytaza.server.packet.user.response.v2.order.GetShareInfoResponse;
import com.velnetro.risense.repertory.bean.response.ScoreOrderTextListResponse;

/**
 * Car-wash guide: wash info, start, pause, restart, continue, stop, finish, feedback, score text and share results.
 */
public interface WashOrderView {
    void onWashInfo(boolean successed, String errorMsg, GetWashInfoResponse getWashInfoResponse);
    void onStartWash(boolean successed, String errorMsg, StartWashResponse startWashResponse);
    void onPauseWash(boolean successed, String errorMsg, Rt2PauseResponse rt2PauseResponse);
    /**
     * Only this callback and onScoreOrderText name their parameters success and message; the
     * others use successed and errorMsg in the same order.
     */
    void onRestartOrder(boolean success, String message, ReStartOrderResponse restartOrderResponse);
    void onContinueWash(boolean successed, String errorMsg, Response response);
    void onEmergencyStop(boolean successed, String errorMsg, Response response);
    void onFinishOrder(boolean successed, String errorMsg, Response response);
    void onTagStoreSuccess(boolean successed, String errorMsg, Response response);
    void onScoreOrderText(boolean success, String message, ScoreOrderTextListResponse getScoreOrderTextListResponse);
    void onShareInfo(boolean successed, String errorMsg, GetShareInfoResponse getShareInfoResponse);
}
