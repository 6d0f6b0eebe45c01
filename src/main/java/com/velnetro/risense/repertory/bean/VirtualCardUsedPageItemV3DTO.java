/*
 * Holds one entry of a used or expired virtual card list as a bean of getters and setters, with
 * all display values kept as ready-made strings. It has the same display fields as
 * VirtualCardSendingItemV3DTO except overTimeNum, and adds virtualType.
 */
package com.velnetro.risense.repertory.bean;

public class VirtualCardUsedPageItemV3DTO {

    /**
     * 卡id
     */
    private Long cardId;
    /**
     * 卡可使用时间
     */
    private String strCanUseTime;
    /**
     * 优惠卡名称
     */
    private String couponName;
    /**
     * 卡类型
     */
    private String strCouponType;
    /**
     * 一句话描述
     */
    private String summary;
    /**
     * 剩余使用次数
     */
    private String showNum;
    /**
     * 剩余使用次数文本旁边显示的文字
     */
    private String showNumRight;
    /**
     * 剩余使用多少次 or 剩余多少天消耗完（套餐卡）
     */
    private String strNumBottom;
    /**
     * 优惠卡id
     */
    private Long giftId;

    /**
     * 已使用、已失效 类型
     */
    private String virtualType;

    public Long getCardId() {
        return cardId;
    }

    public String getCouponName() {
        return couponName;
    }

    public Long getGiftId() {
        return giftId;
    }

    public String getShowNum() {
        return showNum;
    }

    public String getShowNumRight() {
        return showNumRight;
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

    /**
     * virtualType is a raw string with no constants or checks here, so any value the sender
     * supplies is passed on unchanged.
     */
    public String getVirtualType() {
        return virtualType;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public void setShowNumRight(String showNumRight) {
        this.showNumRight = showNumRight;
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

    public void setVirtualType(String virtualType) {
        this.virtualType = virtualType;
    }
}
