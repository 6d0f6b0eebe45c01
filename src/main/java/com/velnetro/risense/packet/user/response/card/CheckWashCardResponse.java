/*
 * Holds a list of VirtualCardDto entries as a Response. The setter keeps the caller's list
 * reference rather than a copy, so later changes to that list show through getCardList.
 */
package com.velnetro.risense.packet.user.response.card;

import com.velnetro.risense.packet.user.dto.VirtualCardDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class CheckWashCardResponse extends Response {
    private List<VirtualCardDto> cardList;

    public CheckWashCardResponse setCardList(List<VirtualCardDto> cardList) {
        this.cardList = cardList;
        return this;
    }

    public List<VirtualCardDto> getCardList() {
        return cardList;
    }
}
