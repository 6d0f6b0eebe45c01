/*
 * Callbacks that bring pay-screen results back to the screen. All nine start with a success flag
 * and a message, and all but the report result then carry that step's server data.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.store.PayResultResponse;
import com.cytaza.server.packet.user.response.v2.order.GetPayChannelResponse;
import com.cytaza.server.packet.user.response.v2.order.GetShareInfoResponse;
import com.cytaza.server.packet.user.response.v2.order.NewOrderPayResponse;
import com.velnetro.risense.repertory.bean.response.OrderPollingV3Response;
import com.velnetro.risense.repertory.bean.response.PayCellDTO;
import com.velnetro.risense.repertory.bean.response.ScoreOrderTextListResponse;

/**
 * Pay screen: channels, order pay created, polling, pay result, pay cell, score and share results.
 */
public interface PayOrderView {
    void onPayChannelLoaded(boolean success, String msg, GetPayChannelResponse response);
    void onOrderPayCreated(boolean success, String msg, NewOrderPayResponse response);
    /**
     * The polling result also carries an active flag next to the polling response.
     */
    void onPollingResult(boolean success, String msg, OrderPollingV3Response response, boolean active);
    /**
     * payWay comes back as a plain int next to the pay result response.
     */
    void onPayResultLoaded(boolean success, String msg, PayResultResponse response, int payWay);
    /**
     * This callback has two payloads: the common Response and the PayCellDTO for the pay cell.
     */
    void onPayCellLoaded(boolean success, String msg, Response response, PayCellDTO payCell);
    /**
     * The report result carries no payload, only the flag and the message.
     */
    void onReportPayResult(boolean success, String msg);
    void onSubmitScoreResult(boolean success, String msg, Response response);
    void onScoreOrderTextLoaded(boolean success, String msg, ScoreOrderTextListResponse data);
    void onShareInfoLoaded(boolean success, String msg, GetShareInfoResponse data);
}
