package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.secondKill.PromotionOrderDetailResponse;

/**
 * Promotion order detail, plus the confirm, refund, pay and cancel outcomes.
 */
public interface PromotionOrderCallback {
    void onOrderDetailLoaded(boolean success, String message, PromotionOrderDetailResponse response);

    /**
     * In these four methods the first flag is named auth, not success. It sits where other
     * callbacks put success.
     */
    void onConfirmResult(boolean auth, String message, Response response);

    void onRefundResult(boolean auth, String message, Response response);

    void onPayResult(boolean auth, String message, Response response);

    void onCancelResult(boolean auth, String message, Response response);
}
