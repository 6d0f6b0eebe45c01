/*
 * Describes one order: its ID and display number, status, item list, creation time, freight,
 * totals, buyer, payment method, message and store. Lombok puts a getter on each field separately
 * and setters and toString on the class. Setters are chained and return the object.
 */
package com.velnetro.risense.packet.user.dto;


import com.cytaza.server.packet.user.dto.OrderItem;
import com.velnetro.risense.packet.user.constant.AppOrderStatus;
import com.velnetro.risense.packet.user.constant.AppPaymentMethod;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Accessors(chain = true)
@Setter
@ToString
@ApiModel
public class OrderDetail implements Serializable {

    /**
     * id is the numeric order ID, while orderShowNum is a separate string order number.
     */
    @ApiModelProperty("订单ID")
    @Getter
    private Long id;

    @ApiModelProperty("订单编号")
    @Getter
    private String orderShowNum;

    @ApiModelProperty("订单状态")
    @Getter
    private AppOrderStatus orderStatus;

    @ApiModelProperty("商品列表")
    @Getter
    private List<OrderItem> items;

    @ApiModelProperty("创建时间")
    @Getter
    private String createTime;

    @ApiModelProperty("订单运费")
    @Getter
    private Long freight;

    /**
     * The total and its cash and balance parts are independent fields. Nothing here keeps cash
     * plus balance equal to the total, so whoever fills the DTO must set all three consistently.
     */
    @ApiModelProperty("订单总价")
    @Getter
    private Long totalPrice;

    @ApiModelProperty("订单金额支付总价")
    @Getter
    private Long totalPriceCash;

    @ApiModelProperty("订单余额支付总价")
    @Getter
    private Long totalPriceBalance;

    @ApiModelProperty("买家ID")
    @Getter
    private Long uid;

    @ApiModelProperty("订单支付渠道")
    @Getter
    private AppPaymentMethod paymentMethod;
    @ApiModelProperty("订单留言")
    @Getter
    private String message;

    @ApiModelProperty("商号ID")
    @Getter
    private Long storeId;
}
