/*
 * Request packet for giving a day card to a friend, naming the recipient, the card, how it is
 * given as a CardGiftType, and how many times. All four fields start as null, and the setters
 * return this for chaining.
 */
package com.cytaza.server.packet.user.request.card;

import com.cytaza.server.packet.user.constant.CardGiftType;
import com.cytaza.server.packet.user.request.common.Request;

/**
 * 赠送天卡给好友请求包
 */
public class GiftToFriendRequest extends Request {
    /**
     * 赠送对象id
     */
    private Long targetUid;
    /**
     * 赠送天卡id
     */
    private Long cardId;

    /**
     * 赠送方式
     */
    private CardGiftType cardGiftType;

    /**
     * 赠送次数
     */
    private Integer giftTimes;


    public CardGiftType getCardGiftType() {
        return cardGiftType;
    }

    public Long getCardId() {
        return cardId;
    }

    public Integer getGiftTimes() {
        return giftTimes;
    }

    public Long getTargetUid() {
        return targetUid;
    }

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

    /**
     * Prints the card ID first, then the recipient, gift type and gift count, so its order differs
     * from the field declarations; a null gift type prints as null.
     */
    @Override
    public String toString() {
        return "GiftToFriendRequest(cardId=" + getCardId() + ", targetUid=" + getTargetUid() + ", cardGiftType="
                + getCardGiftType() + ", giftTimes=" + getGiftTimes() + ")";
    }



}
