/*
 * Serializable view of one card: identity, display name, summary, cover image reference, an
 * amount, use limits, card and reduce types, an expiry value and a store name. Every setter
 * returns this, so a card can be assembled in one chained expression, and toString prints all
 * eleven fields through their getters. It has the same ten fields and types as WashCardDTO plus
 * storeName, so values copied between the two carry over field for field except for the store.
 */
package com.cytaza.server.packet.user.dto;

import com.velnetro.risense.packet.user.constant.VirtualCardReduceTypeCon;
import com.cytaza.server.packet.user.constant.VirtualCardType;

import java.io.Serializable;

public class VirtualCardDto implements Serializable {
    private Long cardId;

    private String cardName;

    private String summary;

    private String cover;

    /**
     * Long amount; null until setAmount is called, and toString then prints "null".
     */
    private Long amount;

    /**
     * maxTimes and remainTimes are separate boxed Integers; nothing in this class keeps
     * remainTimes at or below maxTimes, so that relation must hold in whatever code fills them.
     */
    private Integer maxTimes;

    private Integer remainTimes;

    private VirtualCardType cardType;

    private VirtualCardReduceTypeCon cardReduceType;

    /**
     * Held as a Long with no unit fixed by this class; the producer decides what the number means,
     * and null means unset.
     */
    private Long expiryTime;

    /**
     * The only field that WashCardDTO does not have.
     */
    private String storeName;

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

    public String getStoreName() {
        return storeName;
    }

    public String getSummary() {
        return summary;
    }

    public VirtualCardDto setAmount(Long amount) {
        this.amount = amount;
        return this;
    }

    public VirtualCardDto setCardId(Long cardId) {
        this.cardId = cardId;
        return this;
    }

    public VirtualCardDto setCardName(String cardName) {
        this.cardName = cardName;
        return this;
    }

    public VirtualCardDto setCardReduceType(VirtualCardReduceTypeCon cardReduceType) {
        this.cardReduceType = cardReduceType;
        return this;
    }

    public VirtualCardDto setCardType(VirtualCardType cardType) {
        this.cardType = cardType;
        return this;
    }

    public VirtualCardDto setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public VirtualCardDto setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
        return this;
    }

    public VirtualCardDto setMaxTimes(Integer maxTimes) {
        this.maxTimes = maxTimes;
        return this;
    }

    public VirtualCardDto setRemainTimes(Integer remainTimes) {
        this.remainTimes = remainTimes;
        return this;
    }

    public VirtualCardDto setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public VirtualCardDto setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    @Override
    public String toString() {
        return "VirtualCardDto(" +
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
            ", storeName=" + getStoreName() +
            ")";
    }

}
