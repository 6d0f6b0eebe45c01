/*
 * Carries the three ids needed to ask about a card gift: the card being given, the giving user and
 * the receiving user. Each setter returns this, so a caller can fill all three in one chained
 * expression, and every field is a boxed Long that stays null until set.
 */
package com.velnetro.risense.packet.user.request.card;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class CheckGiftStatusRequest extends Request {
    @ApiModelProperty("要赠送的卡ID")
    private Long fromCardId;
    @ApiModelProperty("赠送来源用户ID")
    private Long fromUid;
    @ApiModelProperty("赠送目标用户ID")
    private Long targetUid;

    public CheckGiftStatusRequest setFromCardId(Long fromCardId) {
        this.fromCardId = fromCardId;
        return this;
    }

    public CheckGiftStatusRequest setFromUid(Long fromUid) {
        this.fromUid = fromUid;
        return this;
    }

    public CheckGiftStatusRequest setTargetUid(Long targetUid) {
        this.targetUid = targetUid;
        return this;
    }

    public Long getFromUid() {
        return fromUid;
    }

    public Long getTargetUid() {
        return targetUid;
    }

    public Long getFromCardId() {
        return fromCardId;
    }
}
