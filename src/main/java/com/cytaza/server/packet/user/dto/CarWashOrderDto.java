/*
 * Summarises one car-wash order for display: its address, creation time, payment method, total
 * amount, program name and status. The status is a WasherOrderStatus constant, not its numeric
 * code. Setters return this for chaining.
 */
package com.cytaza.server.packet.user.dto;

import com.cytaza.server.packet.user.constant.WasherOrderStatus;

import java.io.Serializable;

/**
 * @Description 洗车机订单信息信息对象
 */
public class CarWashOrderDto implements Serializable {

    /**
     * 地址
     */
    private String address;
    /**
     * 时间
     */
    private String createTime;
    /**
     * 付款方式
     */
    private String paymentMethod;
    /**
     *总金额
    */
    private Long priceCash;
    /**
     * 状态
     */
    private WasherOrderStatus status;
    /**
     * 方案
     */
    private String programName;

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Long getPriceCash() {
        return priceCash;
    }

    public String getProgramName() {
        return programName;
    }

    public WasherOrderStatus getStatus() {
        return status;
    }

    public CarWashOrderDto setAddress(String address) {
        this.address = address;
        return this;
    }

    public CarWashOrderDto setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public CarWashOrderDto setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public CarWashOrderDto setPriceCash(Long priceCash) {
        this.priceCash = priceCash;
        return this;
    }

    public CarWashOrderDto setProgramName(String programName) {
        this.programName = programName;
        return this;
    }

    public CarWashOrderDto setStatus(WasherOrderStatus status) {
        this.status = status;
        return this;
    }

    /**
     * WasherOrderStatus does not override toString, so the status prints as the constant name,
     * such as PAYED_FINISH, rather than its code or description.
     */
    public String toString() {
        return "CarWashOrderDto(address=" + getAddress() + ", createTime=" + getCreateTime() + ", paymentMethod=" + getPaymentMethod() + ", priceCash=" + getPriceCash() + ", status=" + getStatus() + ", programName=" + getProgramName() + ")";
    }
}
