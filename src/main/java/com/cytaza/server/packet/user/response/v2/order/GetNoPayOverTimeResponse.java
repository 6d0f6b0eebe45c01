/*
 * Describes an unpaid order waiting for payment: whether it includes car wash or machine wash, the
 * seconds left to pay, the cash total in cents, the account balance, a separate remaining time, a
 * list of payment option cells, a payment SDK channel, a union discount flag and a list of POS
 * devices. Values are filled through setters. Some of these return this for chaining, while others
 * return void and must be called as separate statements.
 */
package com.cytaza.server.packet.user.response.v2.order;

import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetNoPayOverTimeResponse extends Response {

    /**
     * 是否含有洗车服务
     */
    private Integer hasCarWash;

    /**
     * 是否有机洗
     */
    private Integer hasWater;

    /**
     * 未支付订单还剩支付时间，单位：秒
     */
    private Long overTime;

    /**
     * 订单总金额(现金支付)，分
     */
    private Long totalPriceCash;

    /**
     * 账户余额
     */
    private Long balance;

    /**
     * Kept apart from overTime; the two are set by different setters, and nothing here keeps them
     * equal.
     */
    private Long remainingTime;

    private List<PayCommonCellBean> payCommonCellBeanList;
    private EnumPaySdkChannelType paySdkChannelType;

    private Integer unionDiscountExist;

    /**
     * Returns the stored list reference. Its field is declared further down, but it is an ordinary
     * instance field that starts null.
     */
    public List<PosListSimpleDTO> getPosDeviceList() {
        return posDeviceList;
    }

    public void setPosDeviceList(List<PosListSimpleDTO> posDeviceList) {
        this.posDeviceList = posDeviceList;
    }

    private List<PosListSimpleDTO> posDeviceList;

    public GetNoPayOverTimeResponse setHasCarWash(Integer hasCarWash) {
        this.hasCarWash = hasCarWash;
        return this;
    }

    /**
     * Returns void, unlike setHasCarWash, so it cannot sit in the middle of a setter chain.
     */
    public void setHasWater(Integer hasWater) {
        this.hasWater = hasWater;
    }

    public GetNoPayOverTimeResponse setOverTime(Long overTime) {
        this.overTime = overTime;
        return this;
    }

    public GetNoPayOverTimeResponse setTotalPriceCash(Long totalPriceCash) {
        this.totalPriceCash = totalPriceCash;
        return this;
    }

    public GetNoPayOverTimeResponse setBalance(Long balance) {
        this.balance = balance;
        return this;
    }

    public Long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(Long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public Integer getHasCarWash() {
        return hasCarWash;
    }

    public Integer getHasWater() {
        return hasWater;
    }

    public Long getOverTime() {
        return overTime;
    }

    public Long getTotalPriceCash() {
        return totalPriceCash;
    }

    public Long getBalance() {
        return balance;
    }

    public List<PayCommonCellBean> getPayCommonCellBeanList() {
        return payCommonCellBeanList;
    }

    public void setPayCommonCellBeanList(List<PayCommonCellBean> payCommonCellBeanList) {
        this.payCommonCellBeanList = payCommonCellBeanList;
    }

    public EnumPaySdkChannelType getPaySdkChannelType() {
        return paySdkChannelType;
    }

    public void setPaySdkChannelType(EnumPaySdkChannelType paySdkChannelType) {
        this.paySdkChannelType = paySdkChannelType;
    }

    public Integer getUnionDiscountExist() {
        return unionDiscountExist;
    }

    public void setUnionDiscountExist(Integer unionDiscountExist) {
        this.unionDiscountExist = unionDiscountExist;
    }

    @Override
    public String toString() {
        // Prints only hasCarWash, overTime, totalPriceCash and balance. hasWater, remainingTime,
        // the payment cell list, the channel type, the union discount flag and the POS device list
        // do not appear in this text.
        return "GetNoPayOverTimeResponse(hasCarWash=" + this.getHasCarWash() + ", overTime=" + this.getOverTime() + ", totalPriceCash=" + this.getTotalPriceCash() + ", balance=" + this.getBalance() + ")";
    }
}
