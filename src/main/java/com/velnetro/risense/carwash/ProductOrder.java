/*
 * Mutable order record: one object gathers an order's store, user, address, payment, coupon,
 * shipping, invoice and product data through plain getters and setters, with no validation or
 * derived values. Identifiers and times are boxed Longs that stay null until set, while statuses,
 * types, counts and the amount are primitives that start at 0. Setters store their argument as is,
 * so the order holds whatever the caller passes, including null or out-of-range codes. Nothing
 * here ties fields together; for example, productCount and products are set separately.
 */
package com.velnetro.risense.carwash;

import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.cytaza.server.packet.user.response.v2.order.ProductItem;

import java.util.List;

public class ProductOrder {
    /**
     * Primitive, so an order whose amount was never set reports 0.0, not null.
     */
    private double amount;
    private Long couponId;
    private String paymentChannel;
    /**
     * Kept apart from products: setting a list of three items leaves productCount at 0 until
     * setProductCount(3) is called.
     */
    private int productCount;


    private Long storeId;

    private String orderNo;
    /**
     * The Long ids stay null until set; unboxing a null one, as in long id = getUserId(), throws
     * NullPointerException.
     */
    private Long userId;
    private Long addressId;
    private Long paymentId;
    /**
     * Times are boxed Longs with no unit or format checked here; each stays null until its setter
     * runs.
     */
    private Long payTime;
    private Long shipTime;
    private Long finishTime;
    private Long cancelTime;
    private Long expressCompanyId;
    private String expressNo;

    /**
     * These int codes start at 0 and accept any value, so an unset status cannot be told apart
     * from an explicit 0.
     */
    private int orderType;
    private int refundStatus;
    private int shipStatus;
    private int payStatus;
    /**
     * Invoice text fields are stored unchecked; an empty or null title is kept as given.
     */
    private String invoiceTitle;
    private String invoiceTaxNo;

    /**
     * Enum reference, null until setInvoiceType is called.
     */
    private AppInvoiceType invoiceType;
    private int payType;
    private int deliveryType;
    private int score;
    private String remark;
    private String couponCode;
    /**
     * The setter keeps the caller's list reference and the getter returns it, so edits made
     * through either side show in this order.
     */
    private List<ProductItem> products;

    public Long getExpressCompanyId() {
        return expressCompanyId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public double getAmount() {
        return amount;
    }

    public Long getCouponId() {
        return couponId;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public int getProductCount() {
        return productCount;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getShipStatus() {
        return shipStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceTaxNo() {
        return invoiceTaxNo;
    }

    public AppInvoiceType getInvoiceType() {
        return invoiceType;
    }

    public int getPayType() {
        return payType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public int getScore() {
        return score;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getFinishTime() {
        return finishTime;
    }

    public Long getPayTime() {
        return payTime;
    }

    public Long getCancelTime() {
        return cancelTime;
    }

    public Long getShipTime() {
        return shipTime;
    }

    public List<ProductItem> getProducts() {
        return products;
    }

    public String getRemark() {
        return remark;
    }

    public Long getAddressId() {
        return addressId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getExpressNo() {
        return expressNo;
    }

    /**
     * 门店Id
     *
     * @param storeId 门店Id
     */
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Any double is stored, including negatives and NaN; no rounding to currency units happens
     * here.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setShipStatus(int shipStatus) {
        this.shipStatus = shipStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceTaxNo(String invoiceTaxNo) {
        this.invoiceTaxNo = invoiceTaxNo;
    }

    public void setInvoiceType(AppInvoiceType invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public void setCancelTime(Long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setShipTime(Long shipTime) {
        this.shipTime = shipTime;
    }

    /**
     * Stores the reference, not a copy; passing null makes getProducts return null.
     */
    public void setProducts(List<ProductItem> products) {
        this.products = products;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    /**
     * 快递公司Id
     *
     * @param expressCompanyId 快递公司Id
     */
    public void setExpressCompanyId(Long expressCompanyId) {
        this.expressCompanyId = expressCompanyId;
    }
}
