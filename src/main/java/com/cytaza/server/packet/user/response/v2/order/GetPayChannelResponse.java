/*
 * Carries the payment-channel data returned to a user client for an order: balance, time values,
 * cash total, store id, flags, POS device list and the pay SDK channel type. Lombok @Getter
 * supplies a getter for every field, while the setters are written by hand. Only setBalance,
 * setHasCarWash, setOverTime and setTotalPriceCash return this and can be chained; the others
 * return void and must be called as separate statements. Every field starts as null, except
 * hasWater.
 */
package com.cytaza.server.packet.user.response.v2.order;

import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

import lombok.Getter;

@Getter
public class GetPayChannelResponse extends Response {
    private Long balance;

    private Integer hasCarWash;

    /**
     * Primitive int rather than Integer, so it is never null; an unset value reads 0 and cannot be
     * told apart from an explicit 0.
     */
    private int hasWater;

    private Integer isIot;

    private Long overTime;

    private List<String> payCommonCellBeanList;

    private EnumPaySdkChannelType paySdkChannelType;

    private List<PosListSimpleDTO> posDeviceList;

    private Long remainingTime;

    private Long storeId;

    private Long totalPriceCash;

    private Integer unionDiscountExist;

    public GetPayChannelResponse setBalance(Long balance) {
        this.balance = balance;
        return this;
    }

    public GetPayChannelResponse setHasCarWash(Integer hasCarWash) {
        this.hasCarWash = hasCarWash;
        return this;
    }

    public void setHasWater(int hasWater) {
        this.hasWater = hasWater;
    }

    public void setIsIot(Integer isIot) {
        this.isIot = isIot;
    }

    public GetPayChannelResponse setOverTime(Long overTime) {
        this.overTime = overTime;
        return this;
    }

    public void setPayCommonCellBeanList(List<String> payCommonCellBeanList) {
        this.payCommonCellBeanList = payCommonCellBeanList;
    }

    public void setPaySdkChannelType(EnumPaySdkChannelType paySdkChannelType) {
        this.paySdkChannelType = paySdkChannelType;
    }

    public void setPosDeviceList(List<PosListSimpleDTO> posDeviceList) {
        this.posDeviceList = posDeviceList;
    }

    public void setRemainingTime(Long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public GetPayChannelResponse setTotalPriceCash(Long totalPriceCash) {
        this.totalPriceCash = totalPriceCash;
        return this;
    }

    public void setUnionDiscountExist(Integer unionDiscountExist) {
        this.unionDiscountExist = unionDiscountExist;
    }

    /**
     * Prints only hasCarWash, overTime, totalPriceCash and balance, so log lines built from it
     * leave out every other field.
     */
    public String toString() {
        return "GetNoPayOverTimeResponse(hasCarWash=" + getHasCarWash() + ", overTime=" + getOverTime() + ", totalPriceCash=" + getTotalPriceCash() + ", balance=" + getBalance() + ")";
    }
}
