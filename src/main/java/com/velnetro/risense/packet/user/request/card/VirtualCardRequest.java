/*
 * Wraps a single card id for a card request; the setter returns this for chaining, and the id
 * stays null until it is set.
 */
package com.velnetro.risense.packet.user.request.card;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class VirtualCardRequest extends Request {
    @ApiModelProperty("卡ID")
    private Long cardId;

    public VirtualCardRequest setCardId(Long cardId) {
        this.cardId = cardId;
        return this;
    }

    public Long getCardId() {
        return cardId;
    }
}
