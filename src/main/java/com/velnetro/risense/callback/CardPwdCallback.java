/*
 * Delivers a new card password response tagged with its card id, and separately the result of
 * polling card use.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.card.GetNewCardPwdResponse;
import com.cytaza.server.packet.user.response.card.PollingCardUseResponse;

public interface CardPwdCallback {
    void onCardPwdLoaded(boolean success, String message, GetNewCardPwdResponse response, Long cardId);
    void onCardUsePolled(boolean success, String message, PollingCardUseResponse response);
}
