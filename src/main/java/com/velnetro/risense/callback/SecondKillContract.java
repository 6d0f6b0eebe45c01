/*
 * Callbacks for the flash-sale list; only the goods callback carries data, and the other three
 * report just a success flag and a message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.secondKill.PromotionGoodsListResponse;

/**
 * Flash-sale list: goods loaded; joined, bought, cancelled.
 */
public interface SecondKillContract {
    /**
     * Next to the response, it passes back the request's context: the change-type, refresh and
     * load-more flags, typeId and timeShow.
     */
    void onGoodsLoaded(boolean success, String msg, PromotionGoodsListResponse response, boolean isChangeType, boolean refresh, boolean isLoadMore, long typeId, String timeShow);
    void onOrderStatus(boolean success, String msg);
    void onBuyResult(boolean success, String msg);
    void onRequestFinished(boolean success, String msg);
}
