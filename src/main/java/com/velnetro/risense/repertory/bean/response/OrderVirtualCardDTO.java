/*
 * Describes one card or coupon entry tied to an order, with amount, id, type, display strings and
 * two flags. It has no Gson code itself, but PageOrderCardResponse and
 * ResponseSelectCanUseListCoupon deserialize lists of it, so these field names are the JSON keys
 * those classes read.
 */
package com.velnetro.risense.repertory.bean.response;

public class OrderVirtualCardDTO {

    /**
     * Boxed Long, so it stays null when the key is absent, while the two boolean flags fall back
     * to false.
     */
    private Long amount;

    private Long cardId;

    private String cardType;

    private String couponName;

    /**
     * Gson binds the JSON key isSelected to this field directly; the accessors isSelected and
     * setSelected drop the prefix, so the accessor names differ from the key.
     */
    private boolean isSelected;

    /**
     * Unlike isSelected, this flag keeps the prefix in its accessors getIsShared and setIsShared.
     */
    private boolean isShared;

    private String showNum;

    private String showNumRight;

    private String strCanUseTime;

    private String strCouponType;

    private String strNumBottom;

    private String summary;

    public Long getAmount() {
        return amount;
    }

    public Long getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCouponName() {
        return couponName;
    }

    public boolean getIsShared() {
        return isShared;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setIsShared(boolean isShared) {
        this.isShared = isShared;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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
}
