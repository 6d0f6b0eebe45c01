/*
 * Gathers everything needed to place a fuel order: the store and the staff member handling it, the
 * fuel price record, the amount paid, products with quantities, delivery address, invoice details
 * and a message. Every setter returns this, so a request can be built in one chained expression,
 * and every getter returns the stored value unchanged. Nothing here checks the fields or how they
 * combine; that is left to the code that reads the request.
 */
package com.velnetro.risense.packet.user.request.fuel;

import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.dto.ProductNumDto;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class NewFuelOrderRequest extends Request {

    @ApiModelProperty("订单地址ID")
    private Long addressId;
    /**
     * Boxed Integer flag that stays null when the client leaves it out, so readers must handle
     * null as well as any number sent.
     */
    @ApiModelProperty("来自于购物车")
    private Integer fromShopCart;
    @ApiModelProperty("发票抬头")
    private String invoiceName;
    /**
     * Its annotation marks it as required, yet the setter accepts any value, null included.
     */
    @ApiModelProperty("发票类型 非空")
    private AppInvoiceType invoiceType;
    @ApiModelProperty("订单留言")
    private String orderMessage;
    /**
     * A whole number in the smallest currency unit, so 25.80 yuan is sent as 2580; a Long keeps
     * the amount exact with no floating-point rounding.
     */
    @ApiModelProperty("消费金额 单位分")
    private Long priceCash;

    /**
     * Per its annotation, each ProductNumDto element pairs a product ID with a quantity; the list
     * reference is stored as given.
     */
    @ApiModelProperty("商品ID和数量")
    private List<ProductNumDto> productList;
    /**
     * Refers by ID to a fuel price record, so the request carries no price per litre itself, only
     * this ID and priceCash.
     */
    @ApiModelProperty("油价信息ID")
    private Long storeFuelPricesId;
    @ApiModelProperty("商号ID")
    private Long storeId;
    @ApiModelProperty("操作员工ID")
    private Long storeUserId;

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

    public Long getStoreId() {
        return storeId;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public Long getPriceCash() {
        return priceCash;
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

    public Long getStoreFuelPricesId() {
        return storeFuelPricesId;
    }
}
