/*
 * Payment screen data for a promotion order: available balance, pay cell strings, pay SDK channel,
 * countdown, store id, cash total and a union discount flag. It repeats the fields of PayInfoBean
 * flat at the top level instead of nesting that bean. It is a plain holder with no computed
 * values.
 */
package com.cytaza.server.packet.user.response.secondKill;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.order.EnumPaySdkChannelType;

import java.util.List;

public class PromotionPayMessageResponse extends Response {
    private Long balance; // 账户可用余额(分)
    /**
     * Named payCommonCellBeanList here, but toString prints it as payCommonCellList, the field
     * name used in PayInfoBean.
     */
    private List<String>  payCommonCellBeanList;
    private EnumPaySdkChannelType paySdkChannelType;
    private Long          remainingTime;   // 订单RemainingTime的倒计时时间(秒）
    private Long          storeId;
    /**
     * Long wrapper like the other amounts, so it is null until set.
     */
    private Long          totalPriceCash;

    private Integer unionDiscountExist;

    public Long getBalance() {
        return balance;
    }

    public List<String> getPayCommonCellBeanList() {
        return payCommonCellBeanList;
    }

    public EnumPaySdkChannelType getPaySdkChannelType() {
        return paySdkChannelType;
    }

    public Long getRemainingTime() {
        return remainingTime;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getTotalPriceCash() {
        return totalPriceCash;
    }

    public Integer getUnionDiscountExist() {
        return unionDiscountExist;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public void setPayCommonCellBeanList(List<String> payCommonCellBeanList) {
        this.payCommonCellBeanList = payCommonCellBeanList;
    }

    public void setPaySdkChannelType(EnumPaySdkChannelType paySdkChannelType) {
        this.paySdkChannelType = paySdkChannelType;
    }

    public void setRemainingTime(Long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setTotalPriceCash(Long totalPriceCash) {
        this.totalPriceCash = totalPriceCash;
    }

    public void setUnionDiscountExist(Integer unionDiscountExist) {
        this.unionDiscountExist = unionDiscountExist;
    }

    /**
     * Leaves out storeId and unionDiscountExist, so those two never show up in this text; null
     * fields print as null.
     */
    @Override
    public String toString() {
        return "PromotionPayMessageResponse{" + "payCommonCellList=" + payCommonCellBeanList
                + ", paySdkChannelType=" + paySdkChannelType
                + ", remainingTime=" + remainingTime +
                ", totalPriceCash=" + totalPriceCash + ", balance=" + balance + "}";
    }
}
