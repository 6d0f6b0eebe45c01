package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.secondKill.PromotionDetailResponse;

/**
 * Flash-sale detail: detail loaded, buying queued, order submitted, rush cancelled.
 */
public interface SecondKillDetailView {
    void onPromotionDetailLoaded(boolean success, String errMsg, PromotionDetailResponse response);
    void onBuyingStateChanged(boolean success, String errMsg);
    void onOrderSubmitted(boolean success, String errMsg);
    void onSecondKillEvent(boolean success, String errMsg);
}
