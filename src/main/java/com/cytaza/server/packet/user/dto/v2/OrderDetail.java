/*
 * Carries one order's detail for the user: its items, status, creation time, prices and deductions
 * held as Long amounts, and payment method text. Lombok builds the getters, toString and chaining
 * setters, except for paymentMethodShow.
 */
package com.cytaza.server.packet.user.dto.v2;

import com.cytaza.server.packet.user.dto.OrderItem;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class OrderDetail implements Serializable {
    private Long id;

    private String orderShowNum;

    private String orderStatus;

    private List<OrderItem> items;

    private String createTime;

    /**
     * 运费
     */
    private Long freight;

    /**
     * 总金额
     */
    private Long totalPrice;

    /**
     * 原价
     */
    private Long totalOriginalPrice;

    private Long uid;

    /**
     * 支付方式
     */
    private String paymentMethod;

    /**
     * 卖家留言
     */
    private String message;

    /**
     * 店铺id
     */
    private Long storeId;

    /**
     * 抵扣金额(会员)
     */
    private Long cashMemberOff;

    /**
     * 抵扣红包(红包)
     */
    private Long cashCouponOff;

    /**
     * 抵扣积分
     */
    private Long pointOff;

    /**
     * 支付方式展示.
     */
    @ToString.Exclude
    private String paymentMethodShow;

    // This setter does not chain
    public void setPaymentMethodShow(String paymentMethodShow) {
        // Returns void because Lombok skips its own setter when this one exists, so code that sets
        // paymentMethodShow must do it in a separate statement after any chain.
        this.paymentMethodShow = paymentMethodShow;
    }
}
