/*
 * Request body for placing a virtual order at one store, carrying invoice details, an order
 * message and the product-to-quantity map. It has the same fields as NewProductOrderRequest except
 * the delivery address. Setters return this for chaining and apply no checks, so unset fields stay
 * null.
 */
package com.velnetro.risense.packet.user.request.order;

import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.cytaza.server.packet.user.constant.IF;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

@ApiModel
public class NewVirtualOrderRequest extends Request implements IF {
    /**
     * Boxed Integer, so null is possible alongside any numeric value.
     */
    @ApiModelProperty("来自于购物车")
    private Integer fromShopCart;
    @ApiModelProperty("发票抬头")
    private String invoiceName;
    /**
     * The setter accepts any constant or null.
     */
    @ApiModelProperty("发票类型 非空")
    private AppInvoiceType invoiceType;
    @ApiModelProperty("订单留言")
    private String orderMessage;
    @ApiModelProperty("商品ID和数量,Key为商品ID value为商品数量 非空")
    private Map<Long, Integer> productMap;
    @ApiModelProperty("商号ID")
    private Long storeId;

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

    /**
     * The caller's map is kept by reference; each key is a product ID mapped to its quantity, e.g.
     * {9=1, 12=4}. Zero or negative counts are not rejected here.
     */
    public NewVirtualOrderRequest setProductMap(Map<Long, Integer> productMap) {
        this.productMap = productMap;
        return this;
    }

    public NewVirtualOrderRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public Integer getFromShopCart() {
        return fromShopCart;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    public Map<Long, Integer> getProductMap() {
        return productMap;
    }

    public AppInvoiceType getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public Long getStoreId() {
        return storeId;
    }
}
