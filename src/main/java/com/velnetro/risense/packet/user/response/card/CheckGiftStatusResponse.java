/*
 * Wraps one CardGiftStatus value in a Response subclass. setGiftStatus stores the value as given
 * and returns this. getGiftStatus returns whatever was last set, or null if nothing was.
 */
package com.velnetro.risense.packet.user.response.card;

import com.velnetro.risense.packet.user.constant.CardGiftStatus;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class CheckGiftStatusResponse extends Response {
    @ApiModelProperty("状态")
    private CardGiftStatus giftStatus;

    public CheckGiftStatusResponse setGiftStatus(CardGiftStatus giftStatus) {
        this.giftStatus = giftStatus;
        return this;
    }

    public CardGiftStatus getGiftStatus() {
        return giftStatus;
    }
}
