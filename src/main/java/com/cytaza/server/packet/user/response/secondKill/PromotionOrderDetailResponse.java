/*
 * Detail view of a single promotion order, read from and written to JSON with Gson: consignee,
 * express, store, money amounts, refund fields and a string status. The constants give the status
 * codes this class defines for promotionOrderStatus. getShowBtnStatus turns the stored status into
 * display text through PromotionOrderInfoBean. Apart from that one derived getter, every accessor
 * only stores or returns a field.
 */
package com.cytaza.server.packet.user.response.secondKill;

import com.cytaza.server.packet.user.dto.Consignee;
import com.cytaza.server.packet.user.dto.PromotionOrderBean;
import com.cytaza.server.packet.user.dto.PromotionOrderInfoBean;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.common.Express;
import com.google.gson.Gson;

public class PromotionOrderDetailResponse extends Response {
    /**
     * The status codes are plain strings; promotionOrderStatus holds whatever text the JSON
     * carried, and nothing here checks it against these constants. Gson skips static fields, so
     * the constants never appear in the JSON.
     */
    public static final String ORDER_STATUS_NO_PAY         = "NO_PAY";
    public static final String ORDER_STATUS_PAYED          = "PAYED";
    public static final String ORDER_STATUS_SHIPPED        = "SHIPPED"; // 已发货
    public static final String ORDER_STATUS_FINISHED       = "FINISHED"; // 已结束
    public static final String ORDER_STATUS_CANCEL_TIMEOUT = "CANCEL_TIMEOUT"; // 超时取消
    public static final String ORDER_STATUS_CANCEL_USER    = "CANCEL_USER"; // 用户取消

    /**
     * Creates a fresh Gson per call. A null or empty string yields null, and fields absent from
     * the JSON stay null, including the Long amounts, so callers must check for null before
     * unboxing.
     */
    public static PromotionOrderDetailResponse parseJsonString(String jsonString) {
        return new Gson().fromJson(jsonString, PromotionOrderDetailResponse.class);
    }

    private Consignee           consignee;
    private String              createTime; // 创建时间
    private Express             express;
    private Long                freight;
    private Integer             isOffline;          // 快递/自取
    private String              message;            // 用户留言
    private Long                orderId;
    /**
     * Kept as a String next to the numeric orderId; they are separate fields, and nothing here
     * ties one to the other.
     */
    private String              orderShowNum;
    // 支付类型
    private String              paymentMethod;
    private Long                pointOff;
    private PromotionOrderBean        promotionOrderItem; // 订单详情
    /**
     * Raw status code; see the constants above, and getShowBtnStatus for how it becomes display
     * text.
     */
    private String              promotionOrderStatus;
    private Long                refundMoney;        // 退款金额
    private String              refundStatus;       // 退款状态
    private Long                storeId;
    private String              storeName;          // 商家名称
    /**
     * Held alongside totalPrice; nothing here computes either one from the other or from freight
     * and pointOff.
     */
    private Long                totalOriginalPrice;
    private Long                totalPrice;         // 需要付款金额

    public Consignee getConsignee() {
        return consignee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Express getExpress() {
        return express;
    }

    public Long getFreight() {
        return freight;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public String getMessage() {
        return message;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderShowNum() {
        return orderShowNum;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Long getPointOff() {
        return pointOff;
    }

    public PromotionOrderBean getPromotionOrderItem() {
        return promotionOrderItem;
    }

    public String getPromotionOrderStatus() {
        return promotionOrderStatus;
    }

    public Long getRefundMoney() {
        return refundMoney;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    /**
     * Computed on every call from promotionOrderStatus by the static helper and never stored. Gson
     * serializes fields, not getters, so this value is missing from toJsonString output and cannot
     * be set by parseJsonString. A null status is passed unchanged to the helper.
     */
    public String getShowBtnStatus() {
        return PromotionOrderInfoBean.getShowOrderStatusString(promotionOrderStatus);
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public Long getTotalOriginalPrice() {
        return totalOriginalPrice;
    }

    public Long getTotalPrice() {
        return totalPrice;
    }

    public void setConsignee(Consignee consignee) {
        this.consignee = consignee;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpress(Express express) {
        this.express = express;
    }

    public void setFreight(Long freight) {
        this.freight = freight;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderShowNum(String orderShowNum) {
        this.orderShowNum = orderShowNum;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPointOff(Long pointOff) {
        this.pointOff = pointOff;
    }

    public void setPromotionOrderItem(PromotionOrderBean promotionOrderItem) {
        this.promotionOrderItem = promotionOrderItem;
    }

    public void setPromotionOrderStatus(String promotionOrderStatus) {
        this.promotionOrderStatus = promotionOrderStatus;
    }

    public void setRefundMoney(Long refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTotalOriginalPrice(Long totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    public void setTotalPrice(Long totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Writes every non-static field through Gson, which by default leaves out fields that are
     * null.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
