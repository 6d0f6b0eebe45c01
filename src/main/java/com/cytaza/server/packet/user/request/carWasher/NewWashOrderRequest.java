/*
 * Request packet for creating an order that combines shop-style fields (address, cart flag,
 * message, product list, invoice type and invoice name) with store, car washer and program IDs.
 * Several fields start with defaults rather than null: address -1, cart flag 0, an empty product
 * list and invoice type NONE. A caller that sets only the washer and program IDs therefore still
 * sends those default values. Every setter returns this, so a request can be assembled in one
 * chained expression.
 */
package com.cytaza.server.packet.user.request.carWasher;

import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.cytaza.server.packet.user.dto.ProductNumDto;
import com.cytaza.server.packet.user.request.common.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建订单信息请求包
 */

public class NewWashOrderRequest extends Request{

    /**
     * 地址id
     */
    private Long addressId = -1L;

    /**
     * 是否来自购物车
     */
    private Integer fromShopCart = 0;

    /**
     * 订单备注
     */
    private String orderMessage;

    /**
     * 商品列表
     */
    private List<ProductNumDto> productList = new ArrayList<>(0);

    /**
     * 发票类型
     */
    private AppInvoiceType invoiceType = AppInvoiceType.NONE;

    /**
     * 发票抬头名称
     */
    private String invoiceName;

    private Long  storeId;

    private Long carWasherId;

    private Long programId;

    public Long getAddressId() {
        return addressId;
    }

    public Long getCarWasherId() {
        return carWasherId;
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
     * Returns the held list itself, so changes made through it alter this request; it is an empty
     * ArrayList until it is replaced.
     */
    public List<ProductNumDto> getProductList() {
        return productList;
    }

    public Long getProgramId() {
        return programId;
    }

    public Long getStoreId() {
        return storeId;
    }

    /**
     * Replaces the -1 default address ID; the default stays in place when this is never called.
     */
    public NewWashOrderRequest setAddressId(Long addressId) {
        this.addressId = addressId;
        return this;
    }

    public NewWashOrderRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public NewWashOrderRequest setFromShopCart(Integer fromShopCart) {
        this.fromShopCart = fromShopCart;
        return this;
    }

    public NewWashOrderRequest setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
        return this;
    }

    public NewWashOrderRequest setInvoiceType(AppInvoiceType invoiceType) {
        this.invoiceType = invoiceType;
        return this;
    }

    public NewWashOrderRequest setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
        return this;
    }

    /**
     * Stores the given list reference as is, replacing the empty default; a null argument makes
     * getProductList return null.
     */
    public NewWashOrderRequest setProductList(List<ProductNumDto> productList) {
        this.productList = productList;
        return this;
    }

    public NewWashOrderRequest setProgramId(Long programId) {
        this.programId = programId;
        return this;
    }

    public NewWashOrderRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    /**
     * Prints all nine fields in declaration order, with productList rendered by the list's own
     * toString.
     */
    @Override
    public String toString() {
        return "NewWashOrderRequest(addressId=" + getAddressId() + ", fromShopCart=" + getFromShopCart() + ", orderMessage=" + getOrderMessage() + ", productList=" + getProductList() + ", invoiceType=" + getInvoiceType() + ", invoiceName=" + getInvoiceName() + ", storeId=" + getStoreId() + ", carWasherId=" + getCarWasherId() + ", programId=" + getProgramId() + ")";
    }

}
