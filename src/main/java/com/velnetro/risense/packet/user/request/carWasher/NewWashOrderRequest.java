/*
 * Bundles what a new wash order carries beyond Request: delivery address, cart-origin flag,
 * message, products with their quantities, invoice details, store, car washer and wash program.
 * Fields are written through chained setters, declared alphabetically, that each return this. They
 * are read back unchanged through getters in field order. No field is checked or defaulted here,
 * so the non-null rule in the invoice type's description is not enforced by this class.
 */
package com.velnetro.risense.packet.user.request.carWasher;

import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.dto.ProductNumDto;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class NewWashOrderRequest extends Request {

    @ApiModelProperty("订单地址ID")
    private Long addressId;
    /**
     * fromShopCart is an Integer flag rather than a Boolean, so null and any number are passed on
     * exactly as set.
     */
    @ApiModelProperty("来自于购物车")
    private Integer fromShopCart;
    @ApiModelProperty("订单留言")
    private String orderMessage;
    /**
     * The list reference is stored and returned as is, not copied. Changes the caller makes to the
     * list after setProductList therefore show up in getProductList.
     */
    @ApiModelProperty("商品ID和数量")
    private List<ProductNumDto> productList;
    @ApiModelProperty("发票类型 非空")
    private AppInvoiceType invoiceType;
    /**
     * invoiceName is independent of invoiceType here: setting one does not set or clear the other.
     */
    @ApiModelProperty("发票抬头")
    private String invoiceName;
    @ApiModelProperty("商号ID")
    private Long storeId;
    @ApiModelProperty("洗车机ID")
    private Long carWasherId;
    @ApiModelProperty("洗车方案ID")
    private Long programId;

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

    public Long getAddressId() {
        return addressId;
    }

    public Integer getFromShopCart() {
        return fromShopCart;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    public List<ProductNumDto> getProductList() {
        return productList;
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

    public Long getCarWasherId() {
        return carWasherId;
    }

    public Long getProgramId() {
        return programId;
    }
}
