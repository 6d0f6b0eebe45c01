/*
 * Carries one promotion order (ids, store, product, prices and a status string) and turns prices
 * and status into display text. promotionOrderStatus is meant to hold one of the ORDER_STATUS_*
 * values. getShowOrderStatus passes it to the static getShowOrderStatusString, which can also be
 * called directly with a raw status. Gson helpers convert the whole object to and from JSON by
 * field name.
 */
package com.cytaza.server.packet.user.dto;

import com.google.gson.Gson;

import java.io.Serializable;
import java.text.DecimalFormat;

public class PromotionOrderInfoBean implements Serializable {

    /**
     * 待付款
     */
    public static final String ORDER_STATUS_NO_PAY =      "NO_PAY";
    /**已付款**/
    public static final String ORDER_STATUS_PAYED =      "PAYED";
    /**已发货待收货**/
    public static final String ORDER_STATUS_SHIPPED =    "SHIPPED";
    /**订单已完成**/
    public static final String ORDER_STATUS_FINISHED =   "FINISHED";
    /**订单已超时**/
    public static final String ORDER_STATUS_CANCEL_TIMEOUT = "CANCEL_TIMEOUT";
    /**用户已取消**/
    public static final String ORDER_STATUS_CANCEL_USER ="CANCEL_USER";


    private Long activityId;
    /**
     * Spelled miaoshaPrice, with a lowercase s. Its JSON key therefore differs from miaoShaPrice
     * in PromotionOrderBean, and Gson will not carry one into the other.
     */
    private Long miaoshaPrice;
    private Long originPrice;
    private String productMainUrl;
    private String productName;
    private Long orderId;
    private String orderShowId;
    private Long storeId;
    private String storeName;
    private String promotionOrderStatus;
    private Long totalPrice;

    public Long getActivityId() {
        return activityId;
    }

    public Long getMiaoshaPrice() {
        return miaoshaPrice;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderShowId() {
        return orderShowId;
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

    public String getPromotionOrderStatus() {
        return promotionOrderStatus;
    }

    public String getShowGoodsPrice() {
        if (miaoshaPrice == null) {
            return "";
        }
        // The cast to float makes this float division. For example, 2590 gives "¥25.90". A null
        // price gives "".
        return "¥" + new DecimalFormat("0.00").format(miaoshaPrice / (float) 100);
    }

    /**
     * A null promotionOrderStatus throws a NullPointerException inside the switch it is passed to.
     */
    public String getShowOrderStatus() {
        return getShowOrderStatusString(promotionOrderStatus);
    }

    /**
     * The result starts as the NO_PAY label, so any status not listed reads as awaiting payment. A
     * paid order reads as awaiting shipment, and a shipped order as awaiting receipt.
     */
    public static String getShowOrderStatusString(String orderStatusString) {
        String orderStatus = "待付款";
        switch (orderStatusString) {
            case ORDER_STATUS_NO_PAY://待支付
                orderStatus = "待付款";
                break;
            case ORDER_STATUS_PAYED://已支付
                orderStatus = "待发货";
                break;
            case ORDER_STATUS_SHIPPED://已发货
                orderStatus = "待收货";
                break;
            case ORDER_STATUS_FINISHED://已完成
                orderStatus = "已完成";
                break;
            case ORDER_STATUS_CANCEL_TIMEOUT://超时关闭
                orderStatus = "已超时";
                break;
            case ORDER_STATUS_CANCEL_USER://用户取消
                orderStatus = "已取消";
                break;

        }
        return orderStatus;
    }

    /**
     * Same formatting as getShowGoodsPrice. For example, totalPrice 0 gives "¥0.00" and null gives
     * "".
     */
    public String getShowTotalAmount() {
        if (totalPrice == null) {
            return "";
        }
        return "¥" + new DecimalFormat("0.00").format(totalPrice / (float) 100);
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public Long getTotalPrice() {
        return totalPrice;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public void setMiaoshaPrice(Long miaoshaPrice) {
        this.miaoshaPrice = miaoshaPrice;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderShowId(String orderShowId) {
        this.orderShowId = orderShowId;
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

    public void setPromotionOrderStatus(String promotionOrderStatus) {
        this.promotionOrderStatus = promotionOrderStatus;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTotalPrice(Long totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Fills fields by reflection. Keys missing from the JSON leave their fields null.
     */
    public static PromotionOrderInfoBean parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, PromotionOrderInfoBean.class);
    }

    /**
     * Only fields are written, so the show strings are not in the JSON. By default null fields are
     * left out.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
