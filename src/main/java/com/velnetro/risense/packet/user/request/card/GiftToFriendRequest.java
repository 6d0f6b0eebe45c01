/*
 * Describes a request to give a card to another user: which card, to whom, how (a CardGiftType
 * value) and how many times. Fields are set through setters that return this and are read back
 * through plain getters, with null meaning a field was never set.
 */
package com.velnetro.risense.packet.user.request.card;

import com.velnetro.risense.packet.user.constant.CardGiftType;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GiftToFriendRequest extends Request {
    @ApiModelProperty("赠送方式")
    private CardGiftType cardGiftType;
    @ApiModelProperty("卡ID")
    private Long cardId;
    /**
     * A boxed Integer, so an unset count reads back as null rather than zero; this class applies
     * no range check, so zero or negative values are stored unchanged.
     */
    @ApiModelProperty("要赠送的次数")
    private Integer giftTimes;
    @ApiModelProperty("目标用户ID")
    private Long targetUid;

    public GiftToFriendRequest setCardGiftType(CardGiftType cardGiftType) {
        this.cardGiftType = cardGiftType;
        return this;
    }

    public GiftToFriendRequest setCardId(Long cardId) {
        this.cardId = cardId;
        return this;
    }

    public GiftToFriendRequest setGiftTimes(Integer giftTimes) {
        this.giftTimes = giftTimes;
        return this;
    }

    public GiftToFriendRequest setTargetUid(Long targetUid) {
        this.targetUid = targetUid;
        return this;
    }

    public Long getCardId() {
        return cardId;
    }

    public Long getTargetUid() {
        return targetUid;
    }

    public CardGiftType getCardGiftType() {
        return cardGiftType;
    }

    public Integer getGiftTimes() {
        return giftTimes;
    }
}
