/*
 * Promotion order detail hooks: the loaded detail, then one result each for confirm, refund, pay
 * and cancel. All of them share the shape of success, message and Response.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.secondKill.PromotionOrderDetailResponse;

public interface PromotionOrderCallback {
    void onOrderDetailLoaded(boolean success, String message, PromotionOrderDetailResponse response);

    void onConfirmResult(boolean success, String message, Response response);

    void onRefundResult(boolean success, String message, Response response);

    void onPayResult(boolean success, String message, Response response);

    void onCancelResult(boolean success, String message, Response response);
}
