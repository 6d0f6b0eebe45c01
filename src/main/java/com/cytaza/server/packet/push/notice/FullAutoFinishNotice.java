/*
 * Payload sent when a fully automatic car wash finishes, naming the order and the washer by id;
 * setters return this for chaining.
 */
package com.cytaza.server.packet.push.notice;

import com.cytaza.server.packet.push.BaseNotice;

public class FullAutoFinishNotice extends BaseNotice<FullAutoFinishNotice> {
    /**
     * Both ids are boxed Longs, so unset values stay null and print as null in toString, which
     * also leaves out the inherited time.
     */
    private Long orderId;              // 订单id
    private Long carWasherId;          // 洗车机id

    public Long getCarWasherId() {
        return this.carWasherId;
    }

    public Long getOrderId() {
        return this.orderId;
    }

    public FullAutoFinishNotice setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    public FullAutoFinishNotice setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public String toString() {
        return "FullAutoFinishNotice(orderId=" + this.getOrderId() + ", carWasherId=" + this.getCarWasherId() + ")";
    }
}
