/*
 * Holds the inputs for a product order: a store, an address, a shop-cart flag, a message, a map,
 * and an invoice type and name. Three fields start with defaults, so a request given only storeId
 * and productMap still reports addressId -1, fromShopCart 0 and invoiceType NONE. Every setter
 * returns this for chaining; toString prints the fields in a different order from their
 * declaration, with storeId last.
 */
package com.cytaza.server.packet.user.request.order;

import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.cytaza.server.packet.user.request.common.Request;

import java.util.Map;

public class NewProductOrderRequest extends Request{

    private Long storeId;
    /**
     * Starts at -1L rather than null, so getAddressId returns -1 until setAddressId is called;
     * passing null to that setter replaces the default.
     */
    private Long addressId = -1L;
    /**
     * Starts at 0, while NewVirtualOrderRequest starts its field of the same name at 1.
     */
    private Integer fromShopCart = 0;
    private String orderMessage;
    private Map<Long, Integer> productMap;
    /**
     * Defaults to AppInvoiceType.NONE, so getInvoiceType is non-null until setInvoiceType(null) is
     * called.
     */
    private AppInvoiceType invoiceType = AppInvoiceType.NONE;
    private String invoiceName;

    public Long getAddressId() {
        return
            this.addressId;
    }

    public Integer getFromShopCart() {
        return
            this.fromShopCart;
    }

    public String getInvoiceName() {
        return
            this.invoiceName;
    }

    public AppInvoiceType getInvoiceType() {
        return
            this.invoiceType;
    }

    public String getOrderMessage() {
        return
            this.orderMessage;
    }

    public Map<Long, Integer> getProductMap() {
        return
            this.productMap;
    }

    public Long getStoreId() {
        return
            this.storeId;
    }

    public NewProductOrderRequest setAddressId(Long addressId) {
        this.addressId = addressId;
        return this;
    }

    public NewProductOrderRequest setFromShopCart(Integer fromShopCart) {
        this.fromShopCart = fromShopCart;
        return this;
    }

    public NewProductOrderRequest setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
        return this;
    }

    public NewProductOrderRequest setInvoiceType(AppInvoiceType invoiceType) {
        this.invoiceType = invoiceType;
        return this;
    }

    public NewProductOrderRequest setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
        return this;
    }

    public NewProductOrderRequest setProductMap(Map<Long, Integer> productMap) {
        this.productMap = productMap;
        return this;
    }

    public NewProductOrderRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public String toString() {
        return "NewProductOrderRequest(addressId=" + this.getAddressId() + ", fromShopCart=" + this.getFromShopCart() + ", orderMessage=" + this.getOrderMessage() + ", productMap=" + this.getProductMap() + ", invoiceType=" + this.getInvoiceType() + ", invoiceName=" + this.getInvoiceName() + ", storeId=" + this.getStoreId() + ")";
    }
}
