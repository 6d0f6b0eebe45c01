/*
 * Carries one order's summary for an order list: identifiers, status, store, total price, nested
 * product lines, and optional fuel and car-wash parts. Each setter assigns one field and returns
 * the same instance, so a chain such as new OrderListResDto().setOrderId(1L).setStoreId(2L) fills
 * it in one expression. Plain getters read the values back. No field is computed from another, and
 * totalPrice, fuelPrice and carWashPrice are stored independently, so nothing here keeps them
 * consistent. Every field stays null until its setter is called.
 */
package com.velnetro.risense.packet.user.dto;

import com.velnetro.risense.packet.user.constant.AppOrderStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
public class OrderListResDto implements Serializable {

    @ApiModelProperty("订单ID")
    private Long orderId;

    @ApiModelProperty("订单号")
    private String orderShowNum;

    /**
     * orderStatus holds whatever AppOrderStatus constant is passed in. The class performs no
     * transition checks, so any status can be set at any time.
     */
    @ApiModelProperty("订单状态")
    private AppOrderStatus orderStatus;

    @ApiModelProperty("商号ID")
    private Long storeId;

    @ApiModelProperty("商号名称")
    private String storeName;

    @ApiModelProperty("订单总价")
    private Long totalPrice;

    /**
     * productList is stored and returned as the same list reference. Changes a caller makes to the
     * list after setProductList, or through getProductList, therefore show up in this object.
     */
    @ApiModelProperty("订单中的商品信息")
    private List<OrderListProductListResDto> productList;

    /**
     * hasCarWash and hasFuel are boxed Integer flags with no range check. If one is left null,
     * unboxing it to int throws NullPointerException.
     */
    @ApiModelProperty("包含洗车")
    private Integer hasCarWash;

    @ApiModelProperty("包含加油")
    private Integer hasFuel;

    @ApiModelProperty("加油价格")
    private Long fuelPrice;

    @ApiModelProperty("洗车价格")
    private Long carWashPrice;

    @ApiModelProperty("洗车方案")
    private String programName;

    /**
     * createTime is a preformatted String. No date type or format is enforced, so readers get
     * exactly what the producer wrote.
     */
    @ApiModelProperty("订单创建时间")
    private String createTime;

    @ApiModelProperty("是否为虚拟物品订单")
    private Integer isVirtualProductOrder;

    /**
     * Like every setter in this class, it assigns and returns this so calls can chain. The order
     * of chained calls does not matter because no setter reads another field.
     */
    public OrderListResDto setCarWashPrice(Long carWashPrice) {
        this.carWashPrice = carWashPrice;
        return this;
    }

    public OrderListResDto setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public OrderListResDto setFuelPrice(Long fuelPrice) {
        this.fuelPrice = fuelPrice;
        return this;
    }

    public OrderListResDto setHasCarWash(Integer hasCarWash) {
        this.hasCarWash = hasCarWash;
        return this;
    }

    public OrderListResDto setHasFuel(Integer hasFuel) {
        this.hasFuel = hasFuel;
        return this;
    }

    public OrderListResDto setIsVirtualProductOrder(Integer isVirtualProductOrder) {
        this.isVirtualProductOrder = isVirtualProductOrder;
        return this;
    }

    public OrderListResDto setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderListResDto setOrderShowNum(String orderShowNum) {
        this.orderShowNum = orderShowNum;
        return this;
    }

    public OrderListResDto setOrderStatus(AppOrderStatus orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public OrderListResDto setProductList(List<OrderListProductListResDto> productList) {
        this.productList = productList;
        return this;
    }

    public OrderListResDto setProgramName(String programName) {
        this.programName = programName;
        return this;
    }

    public OrderListResDto setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public OrderListResDto setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public OrderListResDto setTotalPrice(Long totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderShowNum() {
        return orderShowNum;
    }

    public AppOrderStatus getOrderStatus() {
        return orderStatus;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public Long getTotalPrice() {
        return totalPrice;
    }

    public List<OrderListProductListResDto> getProductList() {
        return productList;
    }

    public Integer getHasCarWash() {
        return hasCarWash;
    }

    public Integer getHasFuel() {
        return hasFuel;
    }

    public Long getFuelPrice() {
        return fuelPrice;
    }

    public Long getCarWashPrice() {
        return carWashPrice;
    }

    public String getProgramName() {
        return programName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getIsVirtualProductOrder() {
        return isVirtualProductOrder;
    }
}
