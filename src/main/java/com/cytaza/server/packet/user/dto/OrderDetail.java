/*
 * Serializable order detail: status, line items, money amounts, payment method, message, store and
 * user ids. Lombok supplies getters, chained setters and toString.
 */
package com.cytaza.server.packet.user.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class OrderDetail implements Serializable {

    private Long id;
    /**
     * Display number, kept apart from the numeric id.
     */
    private String orderShowNum;
    //订单状态
    private String orderStatus;
    //商品详情
    private List<OrderItem> items;
    /**
     * The creation time is a string with no format check here.
     */
    private String createTime;
    //运费
    private Long freight;
    //订单总额
    private Long totalPrice;
    //现金支付
    private Long totalPriceCash;
    //余额支付
    private Long totalPriceBalance;
    /**
     * Id of the user who owns the order.
     */
    private Long uid;

    /**
     * 支付方式
     */
    private String paymentMethod;

    /**
     * 订单的留言
     */
    private String message;

    /**
     * 门店id
     */
    private Long storeId;
    //会员折扣优惠
    private Long cashMemberOff;
    //优惠券优惠
    private Long cashCouponOff;
    /**
     * Point deduction, kept beside the member and coupon discounts. Nothing in this class sums
     * these amounts or checks them against totalPrice.
     */
    private Long pointOff;
}
