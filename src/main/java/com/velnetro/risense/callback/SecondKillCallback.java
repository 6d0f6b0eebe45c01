/*
 * Extends PromotionPayCallback with results for second-kill promotions: confirm info, the pay-now
 * response and order polling.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.secondKill.PromotionConfirmInfoResponse;
import com.cytaza.server.packet.user.response.secondKill.PromotionPayNowResponse;
import com.cytaza.server.packet.user.response.v2.order.OrderPollingResponse;
import com.velnetro.risense.presenter.PromotionPayCallback;

public interface SecondKillCallback extends PromotionPayCallback {
    void onConfirmInfoLoaded(boolean success, String message, PromotionConfirmInfoResponse response);

    void onPayNowLoaded(boolean success, String message, PromotionPayNowResponse response);

    /**
     * A needStop flag comes with each polled result, so the handler can decide to end polling
     * without inspecting the response itself.
     */
    void onOrderPolled(boolean success, String message, OrderPollingResponse response, boolean needStop);
}
