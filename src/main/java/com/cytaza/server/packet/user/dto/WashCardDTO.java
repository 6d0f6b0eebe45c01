/*
 * Serializable view of one card with the same ten fields, types and chained setters as
 * VirtualCardDto, minus storeName. Each setter returns this so a card can be built in one
 * expression, and toString reads all ten values back through the getters, printing "null" for any
 * that were never set.
 */
package com.cytaza.server.packet.user.dto;

import com.velnetro.risense.packet.user.constant.VirtualCardReduceTypeCon;
import com.cytaza.server.packet.user.constant.VirtualCardType;

import java.io.Serializable;

/**
 * 洗车卡
 */
public class WashCardDTO implements Serializable {

    private Long cardId;

    private String cardName;

    private String summary;

    private String cover;

    /**
     * Long amount, copied as is; no range or sign check is made.
     */
    private Long amount;

    /**
     * Both limits are boxed Integers that may be null; unboxing either into an int in calling code
     * throws NullPointerException when it was never set.
     */
    private Integer maxTimes;

    private Integer remainTimes;

    /**
     * cardType and cardReduceType use the same types as in VirtualCardDto, so values can be copied
     * between the two DTOs without conversion.
     */
    private VirtualCardType cardType;

    private VirtualCardReduceTypeCon cardReduceType;

    /**
     * Long with no unit fixed here; null until setExpiryTime is called.
     */
    private Long expiryTime;

    public Long getAmount() {
        return amount;
    }

    public Long getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public VirtualCardReduceTypeCon getCardReduceType() {
        return cardReduceType;
    }

    public VirtualCardType getCardType() {
        return cardType;
    }

    public String getCover() {
        return cover;
    }

    public Long getExpiryTime() {
        return expiryTime;
    }

    public Integer getMaxTimes() {
        return maxTimes;
    }

    public Integer getRemainTimes() {
        return remainTimes;
    }

    public String getSummary() {
        return summary;
    }

    public WashCardDTO setAmount(Long amount) {
        this.amount = amount;
        return this;
    }

    public WashCardDTO setCardId(Long cardId) {
        this.cardId = cardId;
        return this;
    }

    public WashCardDTO setCardName(String cardName) {
        this.cardName = cardName;
        return this;
    }

    public WashCardDTO setCardReduceType(VirtualCardReduceTypeCon cardReduceType) {
        this.cardReduceType = cardReduceType;
        return this;
    }

    public WashCardDTO setCardType(VirtualCardType cardType) {
        this.cardType = cardType;
        return this;
    }

    public WashCardDTO setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public WashCardDTO setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
        return this;
    }

    public WashCardDTO setMaxTimes(Integer maxTimes) {
        this.maxTimes = maxTimes;
        return this;
    }

    public WashCardDTO setRemainTimes(Integer remainTimes) {
        this.remainTimes = remainTimes;
        return this;
    }

    public WashCardDTO setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    @Override
    public String toString() {
        return "WashCardDTO(" +
            "cardId=" + getCardId() +
            ", cardName=" + getCardName() +
            ", summary=" + getSummary() +
            ", cover=" + getCover() +
            ", amount=" + getAmount() +
            ", maxTimes=" + getMaxTimes() +
            ", remainTimes=" + getRemainTimes() +
            ", cardType=" + getCardType() +
            ", cardReduceType=" + getCardReduceType() +
            ", expiryTime=" + getExpiryTime() +
            ")";
    }

}
