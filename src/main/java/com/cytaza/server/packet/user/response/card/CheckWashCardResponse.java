/*
 * Wraps a list of VirtualCardDto entries in a Response. The setter stores the given list reference
 * rather than a copy, so later changes to that list show through getCardList and toString.
 */
package com.cytaza.server.packet.user.response.card;

import com.cytaza.server.packet.user.dto.VirtualCardDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class CheckWashCardResponse extends Response {
    private List<VirtualCardDto> cardList;

    public List<VirtualCardDto> getCardList() {
        return this.cardList;
    }

    public CheckWashCardResponse setCardList(List<VirtualCardDto> cardList) {
        this.cardList = cardList;
        return this;
    }

    public String toString() {
        return "CheckWashCardResponse(cardList=" + this.getCardList() + ")";
    }
}
