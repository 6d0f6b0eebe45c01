/*
 * Carries one virtual card's data as a mutable bean of seventeen nullable fields, each with a
 * getter and a setter. The setters return the same instance, so values chain, as in new
 * VirtualCardDto().setCardId(1L).setAmount(500L). No method checks or derives anything, and each
 * getter returns what the last setter stored, or null if none ran.
 */
package com.cytaza.server.packet.user.dto.v2;

import com.cytaza.server.packet.user.constant.VirtualCardType;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes one from the
 * class shape. Adding, removing or retyping a field changes that value, and instances serialized
 * before the change then fail to deserialize.
 */
public class VirtualCardDto implements Serializable {
    private Long amount;
    private Long cardId;
    private String cardName;
    /**
     * Held as a free String, unlike cardType, so any value passes through unchecked.
     */
    private String cardReduceType;
    /**
     * Typed as VirtualCardType, so only values of that type or null can be stored.
     */
    private VirtualCardType cardType;
    private String cover;
    /**
     * Nothing here fixes the unit or epoch of this Long; it is stored and returned as given.
     */
    private Long expiryTime;
    private Long fuelOffPrice;
    /**
     * Neither price is compared with the other or with amount in this class, so any pairing of
     * values, including null, is accepted.
     */
    private Long fuelOffTriggerPrice;
    private String fuelType;
    /**
     * The coordinates are boxed Doubles with no range check, so null, NaN or out-of-range values
     * are kept as set.
     */
    private Double latitude;
    private Double longitude;
    /**
     * maxTimes and remainTimes are independent Integers, and no setter keeps remainTimes within
     * maxTimes.
     */
    private Integer maxTimes;
    private Integer remainTimes;
    private String storeAddress;
    private String storeName;
    private String summary;

    public Long getAmount() {
        return this.amount;
    }

    public Long getCardId() {
        return this.cardId;
    }

    public String getCardName() {
        return this.cardName;
    }

    public String getCardReduceType() {
        return this.cardReduceType;
    }

    public VirtualCardType getCardType() {
        return this.cardType;
    }

    public String getCover() {
        return this.cover;
    }

    public Long getExpiryTime() {
        return this.expiryTime;
    }

    public Long getFuelOffPrice() {
        return this.fuelOffPrice;
    }

    public Long getFuelOffTriggerPrice() {
        return this.fuelOffTriggerPrice;
    }

    public String getFuelType() {
        return this.fuelType;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Integer getMaxTimes() {
        return this.maxTimes;
    }

    public Integer getRemainTimes() {
        return this.remainTimes;
    }

    public String getStoreAddress() {
        return this.storeAddress;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public String getSummary() {
        return this.summary;
    }

    /**
     * Each setter assigns and returns this, so a chain changes one shared instance rather than
     * copying it.
     */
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

    public VirtualCardDto setCardReduceType(String cardReduceType) {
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

    public VirtualCardDto setFuelOffPrice(Long fuelOffPrice) {
        this.fuelOffPrice = fuelOffPrice;
        return this;
    }

    public VirtualCardDto setFuelOffTriggerPrice(Long fuelOffTriggerPrice) {
        this.fuelOffTriggerPrice = fuelOffTriggerPrice;
        return this;
    }

    public VirtualCardDto setFuelType(String fuelType) {
        this.fuelType = fuelType;
        return this;
    }

    public VirtualCardDto setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public VirtualCardDto setLongitude(Double longitude) {
        this.longitude = longitude;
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

    public VirtualCardDto setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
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
        // Prints cardId first and longitude before latitude, not in field order; null fields
        // appear as the text null.
        return "VirtualCardDto(cardId=" + getCardId() + ", cardName=" + getCardName() + ", summary=" + getSummary() + ", cover=" + getCover() + ", amount=" + getAmount() + ", maxTimes=" + getMaxTimes() + ", remainTimes=" + getRemainTimes() + ", cardType=" + getCardType() + ", cardReduceType=" + getCardReduceType() + ", expiryTime=" + getExpiryTime() + ", storeName=" + getStoreName() + ", storeAddress=" + getStoreAddress() + ", longitude=" + getLongitude() + ", latitude=" + getLatitude() + ", fuelType=" + getFuelType() + ", fuelOffTriggerPrice=" + getFuelOffTriggerPrice() + ", fuelOffPrice=" + getFuelOffPrice() + ")";
    }
}
