/*
 * Collects what a client sends to create a fuel order: store, store user, payment amount, address,
 * cart flag, message, product lines, invoice choice and a fuel price id. Four fields start with
 * defaults: addressId at -1, fromShopCart at 0, an empty productList and invoiceType NONE. A
 * request that never sets these still carries non-null values for them, while the other six fields
 * stay null until set. Setters return this for chaining, and toString prints every field in
 * declaration order.
 */
package com.cytaza.server.packet.user.request.fuel;

import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.cytaza.server.packet.user.dto.ProductNumDto;
import com.cytaza.server.packet.user.request.common.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 新建 加油订单 实体 参数
 **/
public class NewFuelOrderRequest extends Request {
    /** 加油门店id */
    private Long storeId;
    /** 门店用户id */
    private Long storeUserId;
    /** 支付金额 */
    private Long priceCash;
    /** 地址id */
    private Long addressId = -1L;
    /** 是否来自购物车 */
    private Integer fromShopCart = 0;
    /** 订单留言 */
    private String orderMessage;
    /** 产品列表信息 */
    private List<ProductNumDto> productList = new ArrayList<ProductNumDto>(0);
    /** 发票类型 */
    private AppInvoiceType invoiceType = AppInvoiceType.NONE;
    /** 发票 名字 */
    private String invoiceName;
    /** 油品价格 id */
    private Long storeFuelPricesId;

    public Long getAddressId() {
        return addressId;
    }

    public Integer getFromShopCart() {
        return fromShopCart;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public AppInvoiceType getInvoiceType() {
        return invoiceType;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    /**
     * No bounds are checked here, so a null or negative amount passes through unchanged.
     */
    public Long getPriceCash() {
        return priceCash;
    }

    /**
     * Returns the live list, never a copy. This is either the default empty ArrayList or whatever
     * setProductList last stored.
     */
    public List<ProductNumDto> getProductList() {
        return productList;
    }

    public Long getStoreFuelPricesId() {
        return storeFuelPricesId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    /**
     * Overwrites the -1 default. Passing null leaves addressId null rather than restoring -1.
     */
    public NewFuelOrderRequest setAddressId(Long addressId) {
        this.addressId = addressId;
        return this;
    }

    public NewFuelOrderRequest setFromShopCart(Integer fromShopCart) {
        this.fromShopCart = fromShopCart;
        return this;
    }

    public NewFuelOrderRequest setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
        return this;
    }

    /**
     * Passing null replaces the NONE default with null, so callers reading getInvoiceType cannot
     * assume a non-null value after this call.
     */
    public NewFuelOrderRequest setInvoiceType(AppInvoiceType invoiceType) {
        this.invoiceType = invoiceType;
        return this;
    }

    public NewFuelOrderRequest setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
        return this;
    }

    public NewFuelOrderRequest setPriceCash(Long priceCash) {
        this.priceCash = priceCash;
        return this;
    }

    /**
     * Stores the reference directly. A null argument replaces the empty default, so getProductList
     * then returns null.
     */
    public NewFuelOrderRequest setProductList(List<ProductNumDto> productList) {
        this.productList = productList;
        return this;
    }

    public NewFuelOrderRequest setStoreFuelPricesId(Long storeFuelPricesId) {
        this.storeFuelPricesId = storeFuelPricesId;
        return this;
    }

    public NewFuelOrderRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public NewFuelOrderRequest setStoreUserId(Long storeUserId) {
        this.storeUserId = storeUserId;
        return this;
    }

    @Override
    public String toString() {
        // Example: a fresh request with only storeId 3 set prints storeId=3, addressId=-1,
        // fromShopCart=0 and productList=[], with null for storeUserId, priceCash, orderMessage,
        // invoiceName and storeFuelPricesId.
        return "NewFuelOrderRequest(storeId=" + this.getStoreId() + ", storeUserId=" + this.getStoreUserId() + ", priceCash=" + this.getPriceCash() + ", addressId=" + this.getAddressId() + ", fromShopCart=" + this.getFromShopCart() + ", orderMessage=" + this.getOrderMessage() + ", productList=" + this.getProductList() + ", invoiceType=" + this.getInvoiceType() + ", invoiceName=" + this.getInvoiceName() + ", storeFuelPricesId=" + this.getStoreFuelPricesId() + ")";
    }
}
