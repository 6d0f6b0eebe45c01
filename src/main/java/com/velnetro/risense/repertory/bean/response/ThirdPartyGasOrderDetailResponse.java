/*
 * Carries the details of a gas order as plain fields with getters and setters, and adds no
 * conversion code of its own. Every field is a boxed or reference type, so any value that is never
 * set stays null.
 */
package com.velnetro.risense.repertory.bean.response;

/**
 * Unlike the store responses beside it, this class declares neither parseJsonString nor a
 * toJsonString override, so it defines no JSON conversion itself.
 */
public class ThirdPartyGasOrderDetailResponse extends BasicResponseModel {

    private String address;
    /**
     * The amount fields are Long rather than long, so assigning one to a primitive throws
     * NullPointerException when it was never set, e.g. long total = getTotalAmount(); check for
     * null first.
     */
    private Long discountTotalAmount;
    private String gunNum;
    /**
     * The litre value is kept as a string and is not parsed or checked here, so any text is
     * accepted.
     */
    private String litre;
    private String oilNum;
    private Long oilPrice;
    /**
     * Stored as a raw Long; no formatting or time zone is applied in this class.
     */
    private Long orderCreateTime;
    private String orderId;
    private String orderNum;
    private String orderStatusShow;
    private String payStyleShow;
    private Long realTotalAmount;
    private String storeName;
    private Long totalAmount;

    public String getAddress() {
        return address;
    }

    public Long getDiscountTotalAmount() {
        return discountTotalAmount;
    }

    public String getGunNum() {
        return gunNum;
    }

    public String getLitre() {
        return litre;
    }

    public String getOilNum() {
        return oilNum;
    }

    public Long getOilPrice() {
        return oilPrice;
    }

    public Long getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderStatusShow() {
        return orderStatusShow;
    }

    public String getPayStyleShow() {
        return payStyleShow;
    }

    public Long getRealTotalAmount() {
        return realTotalAmount;
    }

    public String getStoreName() {
        return storeName;
    }

    public Long getTotalAmount() {
        return totalAmount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDiscountTotalAmount(Long discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }

    public void setGunNum(String gunNum) {
        this.gunNum = gunNum;
    }

    public void setLitre(String litre) {
        this.litre = litre;
    }

    public void setOilNum(String oilNum) {
        this.oilNum = oilNum;
    }

    public void setOilPrice(Long oilPrice) {
        this.oilPrice = oilPrice;
    }

    public void setOrderCreateTime(Long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderStatusShow(String orderStatusShow) {
        this.orderStatusShow = orderStatusShow;
    }

    public void setPayStyleShow(String payStyleShow) {
        this.payStyleShow = payStyleShow;
    }

    public void setRealTotalAmount(Long realTotalAmount) {
        this.realTotalAmount = realTotalAmount;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTotalAmount(Long totalAmount) {
        this.totalAmount = totalAmount;
    }
}
