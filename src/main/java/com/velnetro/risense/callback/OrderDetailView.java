/*
 * Callbacks that bring order-detail results back to the screen; every method starts with a success
 * flag and a message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.v2.order.GetShareInfoResponse;
import com.cytaza.server.packet.user.response.v2.order.OrderDetailV2Response;

/**
 * Order detail screen: detail loaded, order deleted, receipt confirmed, cancelled, share info, reminder sent.
 */
public interface OrderDetailView {
    void onOrderDetailResult(boolean success, String msg, OrderDetailV2Response result);
    /**
     * Delete, confirm-receipt and cancel each carry a String detail instead of a response object,
     * and the remind result carries no payload.
     */
    void onDeleteResult(boolean success, String msg, String detail);
    void onConfirmReceiptResult(boolean success, String msg, String detail);
    void onCancelResult(boolean success, String msg, String detail);
    void onShareInfoResult(boolean success, String msg, GetShareInfoResponse getShareInfoResponse);
    void onRemindShipResult(boolean success, String msg);
}
