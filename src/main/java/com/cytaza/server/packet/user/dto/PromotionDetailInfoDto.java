/*
 * Holds one promotion's detail, loaded from or written to JSON with Gson, and derives display
 * strings from it. The getShow* methods divide prices and freight by 100 and format them with two
 * decimals. btnStatus is compared against the BTN_STATUS_* constants and drives both
 * getShowBtnStatus and isStarted. Gson maps fields by their Java names, so renaming a field
 * changes its JSON key.
 */
package com.cytaza.server.packet.user.dto;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

public class PromotionDetailInfoDto {

    /**
     * 活动即将开始
     */
    public static final String BTN_STATUS_START_SOON = "START_SOON";
    /**
     * 活动报名中
     */
    public static final String BTN_STATUS_STARTED = "STARTED";
    /**
     * 活动售罄中
     */
    public static final String BTN_STATUS_SOLD_OUT = "SOLD_OUT";
    /**
     * 活动已结束，不可再参加
     */
    public static final String BTN_STATUS_FINISHED = "FINISHED";
    /**
     * 活动已下架
     */
    public static final String BTN_STATUS_OFF_LINE = "OFF_LINE";

    private Long activityId;
    private Long percentage;
    private Long miaoShaPrice;
    private Long originPrice;
    private String key;
    /**
     * Meant to hold one of the BTN_STATUS_* values. A null here makes getShowBtnStatus throw a
     * NullPointerException, because a switch on a null String throws.
     */
    private String btnStatus;
    private List<String> productPicList;
    private String productName;
    private Long startTime;
    private Long activityDuration;
    private Long freight;
    /**
     * Gson fills this as a nested JSON object of the same field layout.
     */
    private PromotionShareInfoDto shareInfo;
    private Integer isCross;

    public Long getActivityDuration() {
        return activityDuration;
    }

    public Long getActivityId() {
        return activityId;
    }

    public String getBtnStatus() {
        return btnStatus;
    }

    public Long getFreight() {
        return freight;
    }

    public Integer getIsCross() {
        return isCross;
    }

    public String getKey() {
        return key;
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

    public String getProductName() {
        return productName;
    }

    public List<String> getProductPicList() {
        return productPicList;
    }

    public PromotionShareInfoDto getShareInfo() {
        return shareInfo;
    }

    /**
     * STARTED and START_SOON share one label. Any status not listed falls to the default, which
     * gives the same text as FINISHED, so an unknown value from the server still shows a label.
     */
    public String getShowBtnStatus() {
        String useText;
        switch (btnStatus) {
            case BTN_STATUS_STARTED:
            case BTN_STATUS_START_SOON:
                useText = "立即抢购";
                break;
            case BTN_STATUS_SOLD_OUT:
                useText = "已售罄";
                break;
            case BTN_STATUS_FINISHED:
                useText = "已结束";
                break;
            case BTN_STATUS_OFF_LINE:
                useText = "已下架";
                break;
            default:
                useText = "已结束";
                break;
        }
        return useText;
    }

    public String getShowCurrentPrice() {
        if (this.miaoShaPrice == null) {
            return "";
        }
        // Dividing by 100f makes this float division. For example, 1999 becomes 19.99 and prints
        // as "19.99", and 500 prints as "5.00". Unlike the other two show getters, no currency
        // sign is added.
        return new DecimalFormat("0.00").format(this.miaoShaPrice / 100f);
    }

    public String getShowFreight() {
        if (this.freight == null) {
            return "";
        }
        // Only null yields an empty string. A freight of 0 still prints "运费：¥0.00".
        return "运费：¥" + new DecimalFormat("0.00").format(this.freight / 100f);
    }

    public String getShowOriginalPrice() {
        if (this.originPrice == null) {
            return "";
        }
        // For example, originPrice 12345 gives "¥123.45".
        return "¥" + new DecimalFormat("0.00").format(this.originPrice / 100f);
    }

    public Long getStartTime() {
        return startTime;
    }

    /**
     * 是否开始抢购
     */
    public boolean isStarted() {
        // Calling equals on the constant means a null btnStatus returns false instead of throwing.
        // START_SOON also returns false, even though getShowBtnStatus gives it the same label as
        // STARTED.
        return BTN_STATUS_STARTED.equals(btnStatus);
    }

    /**
     * Gson sets fields by reflection, so every field is filled even without calling the setters.
     * JSON keys with no matching field are ignored, and missing keys leave their fields null.
     */
    public static PromotionDetailInfoDto parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, PromotionDetailInfoDto.class);
    }

    public void setActivityDuration(Long activityDuration) {
        this.activityDuration = activityDuration;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public void setBtnStatus(String btnStatus) {
        this.btnStatus = btnStatus;
    }

    public void setFreight(Long freight) {
        this.freight = freight;
    }

    public void setIsCross(Integer isCross) {
        this.isCross = isCross;
    }

    public void setKey(String key) {
        this.key = key;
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

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPicList(List<String> productPicList) {
        this.productPicList = productPicList;
    }

    public void setShareInfo(PromotionShareInfoDto shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    /**
     * Gson serializes fields, not getters, so none of the getShow* strings appear in the output.
     * By default Gson also leaves out fields that are null.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
