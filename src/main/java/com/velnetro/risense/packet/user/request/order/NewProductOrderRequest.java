/*
 * Request body for placing a product order at one store, with a delivery address, invoice choice,
 * message and the product-to-quantity map. Its fields match NewVirtualOrderRequest apart from
 * addressId, and both implement the same interface. Every setter returns this for chaining; no
 * field is validated or defaulted, so absent values are null.
 */
package com.velnetro.risense.packet.user.request.order;

import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.cytaza.server.packet.user.constant.IF;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

@ApiModel
public class NewProductOrderRequest extends Request implements IF {
    /**
     * The -1 marker is just a value here; readers of getAddressId must handle it as well as null.
     */
    @ApiModelProperty("订单地址ID 如果是线下交易则为-1")
    private Long addressId;
    /**
     * Integer rather than boolean, so it can be null; the code here gives no meaning to particular
     * values.
     */
    @ApiModelProperty("来自于购物车")
    private Integer fromShopCart;
    @ApiModelProperty("发票抬头")
    private String invoiceName;
    @ApiModelProperty("发票类型 非空")
    private AppInvoiceType invoiceType;
    @ApiModelProperty("订单留言")
    private String orderMessage;
    /**
     * Keys are product IDs, so each product appears once; e.g. {3=2} orders two of product 3. The
     * map is stored by reference.
     */
    @ApiModelProperty("商品ID和数量,Key为商品ID value为商品数量 非空")
    private Map<Long, Integer> productMap;
    @ApiModelProperty("商号ID")
    private Long storeId;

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

    public Long getAddressId() {
        return addressId;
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
