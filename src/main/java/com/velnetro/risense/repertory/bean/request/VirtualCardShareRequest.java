/*
 * Request body for sharing a card: the card id, a channel type string and a gift count, all
 * nullable and unchecked here.
 */
package com.velnetro.risense.repertory.bean.request;

public class VirtualCardShareRequest {
    private Long cardId;
    private String channelType;
    /**
     * Integer, so a missing count is null, not 0.
     */
    private Integer giftNum;

    public Long getCardId() {
        return cardId;
    }

    public String getChannelType() {
        return channelType;
    }

    public Integer getGiftNum() {
        return giftNum;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setGiftNum(Integer giftNum) {
        this.giftNum = giftNum;
    }
}
