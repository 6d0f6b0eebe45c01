/*
 * Holds one list item's display fields as plain properties with getters and setters, with no
 * logic, validation or base class. Every field is a reference type, so any value that is never set
 * stays null and each getter can return null.
 */
package com.velnetro.risense.repertory.bean.response;

/**
 * Eight fields have the same names and types as in VirtualCardPageItemV3DTO: cardId, couponName,
 * showNum, showNumRight, strCanUseTime, strCouponType, strNumBottom and summary. Values for those
 * eight can therefore be copied across one to one.
 */
public class VirtualCardOverTimePageItemV3DTO {
    private Long cardId;

    private String couponName;

    /**
     * giftId and virtualType have no counterpart in VirtualCardPageItemV3DTO.
     */
    private Long giftId;

    private String showNum;

    private String showNumRight;

    private String strCanUseTime;

    private String strCouponType;

    //底部
    private String strNumBottom;

    //券的描述
    private String summary;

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
