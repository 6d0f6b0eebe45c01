/*
 * Holds one virtual card list entry as a bean of getters and setters, with no logic or JSON
 * helpers of its own. Every display value, such as the remaining count, its side text and the
 * bottom line, is kept as a ready-made string, so nothing is computed or formatted here.
 */
package com.velnetro.risense.repertory.bean;

public class VirtualCardSendingItemV3DTO{

    /**
     * 持卡id
     */
    private Long cardId;
    /**
     * 优惠卡名称
     */
    private String couponName;
    /**
     * 优惠卡id
     */
    private Long giftId;
    /**
     * The only Integer field and the only one without a doc comment; being boxed, it is null when
     * never set, so callers must check it before unboxing.
     */
    private Integer overTimeNum;
    /**
     * 卡显示 剩余使用次数（年卡显示天）
     */
    private String showNum;
    /**
     * 卡显示 剩余使用次数（年卡显示天）文本旁边显示的文字
     */
    private String showNumRight;

    /**
     * 卡显示 卡可使用时间
     */
    private String strCanUseTime;
    /**
     * 卡显示 优惠卡类型
     */
    private String strCouponType;
    /**
     * 卡显示 剩余使用多少次 or 剩余多少天消耗完（套餐卡）
     */
    private String strNumBottom;
    /**
     * 卡显示 一句话描述
     */
    private String summary;

    /**
     * cardId and giftId are separate identifiers stored side by side, so lookups must take care to
     * use the right one.
     */
    public Long getCardId() {
        return cardId;
    }

    public String getCouponName() {
        return couponName;
    }

    public Long getGiftId() {
        return giftId;
    }

    public Integer getOverTimeNum() {
        return overTimeNum;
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


    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public void setOverTimeNum(Integer overTimeNum) {
        this.overTimeNum = overTimeNum;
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
