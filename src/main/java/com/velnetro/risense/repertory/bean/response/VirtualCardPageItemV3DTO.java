/*
 * Holds the display and binding data of one virtual card list item as plain properties with
 * getters and setters, and has no other logic. All fields except isOpen and bindStatus are boxed
 * or reference types and stay null until set; bindStatus starts at COUPON_NOT_SUPPORT and isOpen
 * at false. Values are only stored and returned, never checked against each other, so callers must
 * enforce any rule between them.
 */
package com.velnetro.risense.repertory.bean.response;

import com.cytaza.server.packet.user.dto.EnumCouponCardBindType;

public class VirtualCardPageItemV3DTO {
    /**
     * 卡id
     */
    private Long cardId;

    /**
     * 券的类型
     */
    private String strCouponType;

    /**
     * 右上角数字
     */
    private String showNum;

    /**
     * Same name and type as in VirtualCardOverTimePageItemV3DTO, as are cardId, couponName,
     * strCanUseTime, strCouponType, strNumBottom and summary.
     */
    private String showNumRight;

    /**
     * 券名称
     */
    private String couponName;

    /**
     * 有效期
     */
    private String strCanUseTime;

    /**
     * 券的描述
     */
    private String summary;

    /**
     * 底部
     */
    private String strNumBottom;

    /**
     * A boxed Long with no unit or range enforced here; unboxing it while unset throws
     * NullPointerException.
     */
    private Long amount;

    /**
     * A boxed count that stays null, not 0, until it is set.
     */
    private Integer overTimeNum;

    /**
     * 领取时间
     */
    private Long obtainTime;

    /**
     * 纬度
     */
    private Double latitude;

    /**
     * 经度
     */
    private Double longitude;

    /**
     * 门店id
     */
    private Integer storeId;

    /**
     * 地址
     */
    private String storeAddress;

    /**
     * 是否平台券
     */
    private Integer isPlatFormCoupon;

    /**
     * 绑定车牌信息
     */
    private String carNumber;

    /**
     * 车牌id
     */
    private Integer carInfoId;

    /**
     * 跳转url
     */
    private String couponDetailUrl;

    /**
     * 券的适用说明
     */
    private String couponGuide;

    /**
     * 绑定车牌状态
     */
    private EnumCouponCardBindType bindStatus = EnumCouponCardBindType.COUPON_NOT_SUPPORT;

    /**
     * 平台券是否可以绑定车牌
     */
    private Integer isPlatFormCouponCanBindCar;

    /**
     * 剩余次数
     */
    private Integer remainTimes;

    /**
     *最大次数
     */
    private Integer maxTimes;

    /**
     * Primitive, so it defaults to false. Its accessors are isOpen() and setOpen(), which a
     * getter-based mapper exposes as the property open, while a field-based one such as Gson uses
     * the key isOpen.
     */
    private boolean isOpen;

    /**
     * 是否 可转赠
     */
    private Integer canShare;

    /**
     * 是否 是 既能用于加油，又能用于加气的券
     */
    private Integer isCrossCard;

    public Long getAmount() {
        return amount;
    }

    /**
     * Returns null only if null was passed to setBindStatus or written in by a deserializer, since
     * the field starts at COUPON_NOT_SUPPORT.
     */
    public EnumCouponCardBindType getBindStatus() {
        return bindStatus;
    }

    public Integer getCanShare() {
        return canShare;
    }

    public Integer getCarInfoId() {
        return carInfoId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public Long getCardId() {
        return cardId;
    }

    public String getCouponDetailUrl() {
        return couponDetailUrl;
    }

    public String getCouponGuide() {
        return couponGuide;
    }

    public String getCouponName() {
        return couponName;
    }

    /**
     * Flag fields such as this one are Integer, so compare them with equals or after a null check
     * rather than by unboxing. This class does not define what each value means.
     */
    public Integer getIsCrossCard() {
        return isCrossCard;
    }

    public Integer getIsPlatFormCoupon() {
        return isPlatFormCoupon;
    }

    public Integer getIsPlatFormCouponCanBindCar() {
        return isPlatFormCouponCanBindCar;
    }

    /**
     * Latitude and longitude are separate Double values with no range check, and either can be
     * null on its own, so test both before building a position from them.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getMaxTimes() {
        return maxTimes;
    }

    public Long getObtainTime() {
        return obtainTime;
    }

    public Integer getOverTimeNum() {
        return overTimeNum;
    }

    public Integer getRemainTimes() {
        return remainTimes;
    }

    public String getShowNum() {
        return showNum;
    }

    public String getShowNumRight() {
        return showNumRight;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    /**
     * This storeId is an Integer, while the store detail response in this package uses a Long
     * storeId; widen it when passing it there.
     */
    public Integer getStoreId() {
        return storeId;
    }

    public String getStrCanUseTime() {
        return strCanUseTime;
    }

    public String getStrCouponType() {
        return strCouponType;
    }

    public String getStrNumBottom() {
        return strNumBottom;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setBindStatus(EnumCouponCardBindType bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setCanShare(Integer canShare) {
        this.canShare = canShare;
    }

    public void setCarInfoId(Integer carInfoId) {
        this.carInfoId = carInfoId;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public void setCouponDetailUrl(String couponDetailUrl) {
        this.couponDetailUrl = couponDetailUrl;
    }

    public void setCouponGuide(String couponGuide) {
        this.couponGuide = couponGuide;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setIsCrossCard(Integer isCrossCard) {
        this.isCrossCard = isCrossCard;
    }

    public void setIsPlatFormCoupon(Integer isPlatFormCoupon) {
        this.isPlatFormCoupon = isPlatFormCoupon;
    }

    public void setIsPlatFormCouponCanBindCar(Integer isPlatFormCouponCanBindCar) {
        this.isPlatFormCouponCanBindCar = isPlatFormCouponCanBindCar;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * No check ties maxTimes to remainTimes, so either may be null and remainTimes may exceed
     * maxTimes.
     */
    public void setMaxTimes(Integer maxTimes) {
        this.maxTimes = maxTimes;
    }

    public void setObtainTime(Long obtainTime) {
        this.obtainTime = obtainTime;
    }

    /**
     * Writes the isOpen field; the property name drops the is prefix.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setOverTimeNum(Integer overTimeNum) {
        this.overTimeNum = overTimeNum;
    }

    public void setRemainTimes(Integer remainTimes) {
        this.remainTimes = remainTimes;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public void setShowNumRight(String showNumRight) {
        this.showNumRight = showNumRight;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    /**
     * Accepts an Integer, so a Long id from the store responses must be narrowed, which loses
     * values above Integer.MAX_VALUE.
     */
    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public void setStrCanUseTime(String strCanUseTime) {
        this.strCanUseTime = strCanUseTime;
    }

    public void setStrCouponType(String strCouponType) {
        this.strCouponType = strCouponType;
    }

    public void setStrNumBottom(String strNumBottom) {
        this.strNumBottom = strNumBottom;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
