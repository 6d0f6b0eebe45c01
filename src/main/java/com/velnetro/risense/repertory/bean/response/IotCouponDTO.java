/*
 * Display model for one coupon entry in the resList of GetIotCouponResponse: a card id, an Integer
 * couponHaved and text fields that arrive already formatted as strings. It has no logic; Gson sets
 * every field directly from keys with the same names.
 */
package com.velnetro.risense.repertory.bean.response;

public class IotCouponDTO {
    /**
     * Boxed Long, so an entry without a card id has null here rather than 0.
     */
    private Long cardId;
    private String couponGuide;
    /**
     * Integer, so a missing value is null, and callers that unbox it must check first.
     */
    private Integer couponHaved;
    private String couponName;
    /**
     * showNum, showNumLeft and showNumRight are three separate strings; nothing here joins them or
     * checks them against each other.
     */
    private String showNum;
    private String showNumLeft;
    private String showNumRight;
    private String strCanUseTime;
    private String strCouponShow;
    private String strNumBottom;

    public Long getCardId() {
        return cardId;
    }

    public String getCouponGuide() {
        return couponGuide;
    }

    public Integer getCouponHaved() {
        return couponHaved;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getShowNum() {
        return showNum;
    }

    public String getShowNumLeft() {
        return showNumLeft;
    }

    public String getShowNumRight() {
        return showNumRight;
    }

    public String getStrCanUseTime() {
        return strCanUseTime;
    }

    public String getStrCouponShow() {
        return strCouponShow;
    }

    public String getStrNumBottom() {
        return strNumBottom;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public void setCouponGuide(String couponGuide) {
        this.couponGuide = couponGuide;
    }

    public void setCouponHaved(Integer couponHaved) {
        this.couponHaved = couponHaved;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public void setShowNumLeft(String showNumLeft) {
        this.showNumLeft = showNumLeft;
    }

    public void setShowNumRight(String showNumRight) {
        this.showNumRight = showNumRight;
    }

    public void setStrCanUseTime(String strCanUseTime) {
        this.strCanUseTime = strCanUseTime;
    }

    public void setStrCouponShow(String strCouponShow) {
        this.strCouponShow = strCouponShow;
    }

    public void setStrNumBottom(String strNumBottom) {
        this.strNumBottom = strNumBottom;
    }
}
