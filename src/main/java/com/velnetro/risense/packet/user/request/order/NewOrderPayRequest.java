/*
 * Request body for paying an order: the order ID, the chosen payment method and a list of coupon
 * IDs. Setters return this, so a caller can build it as new
 * NewOrderPayRequest().setOrderId(7L).setPaymentMethod(m). None of the values is checked here.
 */
package com.velnetro.risense.packet.user.request.order;

import com.velnetro.risense.packet.user.constant.AppPaymentMethod;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class NewOrderPayRequest extends Request {
    @ApiModelProperty("券ID列表")
    private List<Long> couponIdList;
    @ApiModelProperty("订单ID")
    private Long orderId;
    @ApiModelProperty("支付方式")
    private AppPaymentMethod paymentMethod;

    /**
     * Stores the caller's list itself; duplicate IDs and empty lists are kept.
     */
    public NewOrderPayRequest setCouponIdList(List<Long> couponIdList) {
        this.couponIdList = couponIdList;
        return this;
    }

    public NewOrderPayRequest setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public NewOrderPayRequest setPaymentMethod(AppPaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public Long getOrderId() {
        return orderId;
    }

    public AppPaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public List<Long> getCouponIdList() {
        return couponIdList;
    }
}
