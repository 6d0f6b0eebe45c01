/*
 * A serializable snapshot of a promotion item about to be ordered: activity id, promotional and
 * original prices, main image and name. Gson helpers convert it to and from JSON, using field
 * names such as miaoShaPrice as keys.
 */
package com.cytaza.server.packet.user.dto;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape. Adding
 * or changing fields changes that id and stops older serialized instances from loading.
 */
public class PromotionOrderBean implements Serializable {

    private Long activityId;
    private Long miaoShaPrice;
    private Long originPrice;
    private String productMainUrl;
    private String productName;

    public Long getActivityId() {
        return activityId;
    }

    public Long getMiaoShaPrice() {
        return miaoShaPrice;
    }

    public Long getOriginPrice() {
        return originPrice;
    }

    public String getProductMainUrl() {
        return productMainUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public void setMiaoShaPrice(Long miaoShaPrice) {
        this.miaoShaPrice = miaoShaPrice;
    }

    public void setOriginPrice(Long originPrice) {
        this.originPrice = originPrice;
    }

    public void setProductMainUrl(String productMainUrl) {
        this.productMainUrl = productMainUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Missing keys leave their fields null, and unknown keys are ignored.
     */
    public static PromotionOrderBean parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, PromotionOrderBean.class);
    }

    /**
     * Writes only the five fields. By default Gson leaves null ones out.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
