/*
 * Holds the inputs for a virtual order: a shop-cart flag, a message, a map, an invoice type and
 * name, and a storeId, each with a setter that returns this. Unlike NewProductOrderRequest it has
 * no addressId, and only fromShopCart carries a default.
 */
package com.cytaza.server.packet.user.request.order;

import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.cytaza.server.packet.user.constant.IF;
import com.cytaza.server.packet.user.request.common.Request;

import java.util.Map;

public class NewVirtualOrderRequest extends Request implements IF{

    /**
     * Starts at 1, where NewProductOrderRequest starts the same field at 0, so the two order
     * requests differ when the caller never sets it.
     */
    private Integer fromShopCart = 1;
    private String orderMessage;
    /**
     * The setter keeps the caller's map object, so edits made to that map after setProductMap also
     * appear here.
     */
    private Map<Long, Integer> productMap;
    /**
     * Has no default, unlike the NONE in NewProductOrderRequest, so getInvoiceType returns null
     * and toString prints invoiceType=null until it is set.
     */
    private AppInvoiceType invoiceType;
    private String invoiceName;
    private Long storeId;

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

    public NewVirtualOrderRequest setFromShopCart(Integer fromShopCart) {
        this.fromShopCart = fromShopCart;
        return this;
    }

    public NewVirtualOrderRequest setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
        return this;
    }

    public NewVirtualOrderRequest setInvoiceType(AppInvoiceType invoiceType) {
        this.invoiceType = invoiceType;
        return this;
    }

    public NewVirtualOrderRequest setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
        return this;
    }

    public NewVirtualOrderRequest setProductMap(Map<Long, Integer> productMap) {
        this.productMap = productMap;
        return this;
    }

    public NewVirtualOrderRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public String toString() {
        return "NewVirtualOrderRequest(fromShopCart=" + this.getFromShopCart() + ", orderMessage=" + this.getOrderMessage() + ", productMap=" + this.getProductMap() + ", invoiceType=" + this.getInvoiceType() + ", invoiceName=" + this.getInvoiceName() + ", storeId=" + this.getStoreId() + ")";
    }
}
