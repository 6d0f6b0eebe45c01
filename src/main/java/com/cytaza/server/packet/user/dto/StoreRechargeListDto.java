/*
 * Records one recharge attempt against a store: its time, outcome flag and amount. Setters return
 * this for chaining, and toString prints all five fields through the getters.
 */
package com.cytaza.server.packet.user.dto;

import com.cytaza.server.packet.user.constant.IF;

import java.io.Serializable;

public class StoreRechargeListDto  implements Serializable,IF {
    private Long storeId;
    private String storeName;
    private String createTime;//创建时间
    private Integer isSuccess;//是否成功  0:成功；1:失败
    private Long rechargeAmount;//充值金额

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Success is 0, so test isSuccess == 0 explicitly. That comparison unboxes the Integer and
     * throws NullPointerException on null, so check for null first.
     */
    public Integer getIsSuccess() {
        return isSuccess;
    }

    /**
     * rechargeAmount is a whole-number Long; this class does not fix its unit.
     */
    public Long getRechargeAmount() {
        return rechargeAmount;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public StoreRechargeListDto setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public StoreRechargeListDto setIsSuccess(Integer isSuccess) {
        this.isSuccess = isSuccess;
        return this;
    }

    public StoreRechargeListDto setRechargeAmount(Long rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
        return this;
    }

    public StoreRechargeListDto setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public StoreRechargeListDto setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    @Override
    public String toString() {
        return "StoreRechargeListDto(storeId=" + this.getStoreId() + ", storeName=" + this.getStoreName() + ", createTime=" + this.getCreateTime() + ", isSuccess=" + this.getIsSuccess() + ", rechargeAmount=" + this.getRechargeAmount() + ")";
    }
}
