/*
 * Mutable, serializable bean with no logic: each getter returns exactly what its setter stored,
 * and nothing checks that the fields used fit the card's type. Store and coupon fields live side
 * by side, so a card fills only some of them and leaves the rest null or zero.
 */
package com.velnetro.risense.common.bean;

import com.cytaza.server.packet.user.constant.VirtualCardType;
import com.cytaza.server.packet.user.dto.EnumCouponCardBindType;

/**
 * A card in the card bag, as the card lists show it: a store membership card (type 1: store,
 * balance "yue", look) or a coupon card (name, summary, expiry, uses left, amount "jine", bound car,
 * whether it works across stores).
 */
public class CardBagBean implements java.io.Serializable {
    /**
     * Primitive int, so a card whose type was never set reads 0, which is neither a store card nor
     * any other value the bean defines.
     */
    private int type;
    /**
     * The boxed ids, coordinates and amounts are null when unset, and unboxing a null one into a
     * long or double throws NullPointerException.
     */
    private Long storeId;
    private String storeName;
    private String title;
    private String content;
    private String headImage;
    private String bgUrl;
    private String address;
    /**
     * Latitude and longitude are boxed, so a card without a location keeps both null rather than
     * 0.0.
     */
    private Double latitude;
    private Double longitude;
    /**
     * yue and balance are separate fields, and nothing here keeps them in step.
     */
    private Long yue;
    private Long balance;
    private Long cardId;
    /**
     * Enum fields serialize by name, so this bean stays Serializable as long as its other field
     * types do.
     */
    private VirtualCardType cardType;
    private Long outtime;
    /**
     * maxTimes and remainTimes are set separately; nothing here ensures remainTimes stays at or
     * below maxTimes.
     */
    private Integer maxTimes;
    private Integer remainTimes;
    private Long jine;
    /**
     * Unlike the other ids, this is a primitive long, so an unset car reads 0 and cannot be told
     * apart from an id of 0.
     */
    private long carInfoId;
    private String carNumber;
    private EnumCouponCardBindType bindStatus;
    /**
     * Boxed Integer flag; it is null until set, so callers must check for null before comparing
     * it.
     */
    private Integer isCrossCard;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getYue() {
        return yue;
    }

    public void setYue(Long yue) {
        this.yue = yue;
    }

    public Long getBalance() {
        return balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public VirtualCardType getCardType() {
        return cardType;
    }

    public void setCardType(VirtualCardType cardType) {
        this.cardType = cardType;
    }

    public Long getOuttime() {
        return outtime;
    }

    public void setOuttime(Long outtime) {
        this.outtime = outtime;
    }

    public Integer getMaxTimes() {
        return maxTimes;
    }

    public void setMaxTimes(Integer maxTimes) {
        this.maxTimes = maxTimes;
    }

    public Integer getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(Integer remainTimes) {
        this.remainTimes = remainTimes;
    }

    public Long getJine() {
        return jine;
    }

    public void setJine(Long jine) {
        this.jine = jine;
    }

    public long getCarInfoId() {
        return carInfoId;
    }

    public void setCarInfoId(long carInfoId) {
        this.carInfoId = carInfoId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public EnumCouponCardBindType getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(EnumCouponCardBindType bindStatus) {
        this.bindStatus = bindStatus;
    }

    public Integer getIsCrossCard() {
        return isCrossCard;
    }

    public void setIsCrossCard(Integer isCrossCard) {
        this.isCrossCard = isCrossCard;
    }
}
