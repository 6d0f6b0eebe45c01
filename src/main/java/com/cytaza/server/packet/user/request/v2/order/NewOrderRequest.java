/*
 * Extends the order calculation request with what placing an order adds: whether it came from the
 * shopping cart, a message, invoice details, the fuel amount the user typed and an obstacleMark
 * text. The store, product, coupon and flag fields come unchanged from OrderCalculateRequest.
 * Setters declared here return NewOrderRequest, but inherited ones return OrderCalculateRequest,
 * so set the subclass fields first when chaining.
 */
package com.cytaza.server.packet.user.request.v2.order;

import com.cytaza.server.packet.user.constant.AppInvoiceType;

public class NewOrderRequest extends OrderCalculateRequest {

    /** 是否来自购物车 */
    private Integer fromShopCart = 0;
    /** 留言 */
    private String orderMessage;
    /** 发票类型 */
    private AppInvoiceType invoiceType = AppInvoiceType.NONE;
    /**
     * 发票抬头
     */
    private String invoiceName;
    /**
     * 发票税号
     */
    private String invoiceCode;

    /** 用户输入的加油金额 */
    private Long fuelUserInputPrice;

    /** 车位障碍物标记 */
    private String obstacleMark;

    /**
     * Starts at 0, so a request that never sets it reads as 0 rather than null.
     */
    public Integer getFromShopCart() {
        return fromShopCart;
    }

    public Long getFuelUserInputPrice() {
        return fuelUserInputPrice;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    /**
     * Starts at AppInvoiceType.NONE. invoiceName and invoiceCode stay null unless set, and this
     * class does not tie them to the chosen type.
     */
    public AppInvoiceType getInvoiceType() {
        return invoiceType;
    }

    public String getObstacleMark() {
        return obstacleMark;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    public NewOrderRequest setFromShopCart(Integer fromShopCart) {
        this.fromShopCart = fromShopCart;
        return this;
    }

    /**
     * Kept separate from the inherited priceCash; the two values are stored independently and
     * nothing here relates them.
     */
    public NewOrderRequest setFuelUserInputPrice(Long fuelUserInputPrice) {
        this.fuelUserInputPrice = fuelUserInputPrice;
        return this;
    }

    public NewOrderRequest setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
        return this;
    }

    public NewOrderRequest setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
        return this;
    }

    public NewOrderRequest setInvoiceType(AppInvoiceType invoiceType) {
        this.invoiceType = invoiceType;
        return this;
    }

    public NewOrderRequest setObstacleMark(String obstacleMark) {
        this.obstacleMark = obstacleMark;
        return this;
    }

    public NewOrderRequest setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
        return this;
    }

    @Override
    public String toString() {
        // Lists only the fields declared in this class. Inherited values such as storeId or
        // products are not printed, so read them through the OrderCalculateRequest getters when a
        // log needs them.
        return "NewOrderRequest(" +
                "fromShopCart=" + getFromShopCart() +
                ", orderMessage=" + getOrderMessage() +
                ", invoiceType=" + getInvoiceType() +
                ", invoiceName=" + getInvoiceName() +
                ", invoiceCode=" + getInvoiceCode() +
                ", fuelUserInputPrice=" + getFuelUserInputPrice() +
                ", obstacleMark=" + getObstacleMark() +
                ")";
    }
}
