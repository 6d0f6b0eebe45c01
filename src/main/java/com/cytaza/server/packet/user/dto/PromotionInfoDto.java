/*
 * A plain carrier for one entry in a promotion listing: product, shop, prices, stock counts, start
 * time, map coordinates and a status meant to match the BTN_STATUS_* constants. It holds no logic
 * beyond getters and setters. It also defines REMIND_TIME, the lead time in milliseconds before a
 * start.
 */
package com.cytaza.server.packet.user.dto;

public class PromotionInfoDto {

    /**
     * 活动开始前 5 分钟提醒
     */
    public static final long REMIND_TIME = 5 * 60 * 1000;
    /**
     * 活动报名中
     */
    public static final String BTN_STATUS_STARTED = "STARTED";
    /**
     * 活动开始提醒
     */
    public static final String BTN_STATUS_START_SOON = "START_SOON";
    /**
     * 活动售罄
     */
    public static final String BTN_STATUS_SOLD_OUT = "SOLD_OUT";
    /**
     * 已结束状态
     */
    public static final String BTN_STATUS_FINISHED = "FINISHED";

    private Long activityId;
    private String productName;
    private String btnStatus;
    /**
     * Prices are boxed Longs, so null can mean absent. Unlike PromotionDetailInfoDto, this class
     * has no formatting getters.
     */
    private Long miaoShaPrice;
    private Long originPrice;
    private Long percentage;
    /**
     * seckillNum and remainNum are held as text, so any arithmetic on them needs parsing first.
     */
    private String seckillNum;
    private String remainNum;
    private String shopName;
    private String productMainUrl;
    private Long startTime;
    private String key;
    /**
     * Both coordinates are boxed and may be null when a listing has no location.
     */
    private Double longitude;
    private Double latitude;
    /**
     * A primitive int, so it reads 0 when never set, while the boxed fields read null.
     */
    private int isBurstGood;

    public Long getActivityId() {
        return activityId;
    }

    public String getBtnStatus() {
        return btnStatus;
    }

    public int getIsBurstGood() {
        return isBurstGood;
    }

    public String getKey() {
        return key;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Long getMiaoShaPrice() {
        return miaoShaPrice;
    }

    public Long getOriginPrice() {
        return originPrice;
    }

    public Long getPercentage() {
        return percentage;
    }

    public String getProductMainUrl() {
        return productMainUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemainNum() {
        return remainNum;
    }

    public String getSeckillNum() {
        return seckillNum;
    }

    public String getShopName() {
        return shopName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public void setBtnStatus(String btnStatus) {
        this.btnStatus = btnStatus;
    }

    public void setIsBurstGood(int isBurstGood) {
        this.isBurstGood = isBurstGood;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMiaoShaPrice(Long miaoShaPrice) {
        this.miaoShaPrice = miaoShaPrice;
    }

    public void setOriginPrice(Long originPrice) {
        this.originPrice = originPrice;
    }

    public void setPercentage(Long percentage) {
        this.percentage = percentage;
    }

    public void setProductMainUrl(String productMainUrl) {
        this.productMainUrl = productMainUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public void setSeckillNum(String seckillNum) {
        this.seckillNum = seckillNum;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
