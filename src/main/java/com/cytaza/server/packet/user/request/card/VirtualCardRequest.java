/*
 * Paged request naming one virtual card by ID; the setter returns this for chaining.
 */
package com.cytaza.server.packet.user.request.card;

import com.cytaza.server.packet.user.request.common.PageRequest;

public class VirtualCardRequest extends PageRequest {
    private Long cardId;

    public Long getCardId() {
        return cardId;
    }

    public VirtualCardRequest setCardId(Long cardId) {
        this.cardId = cardId;
        return this;
    }

    /**
     * Prints only the card ID, leaving out any inherited fields.
     */
    @Override
    public String toString() {
        return "VirtualCardRequest(cardId=" + getCardId() + ")";
    }
}
