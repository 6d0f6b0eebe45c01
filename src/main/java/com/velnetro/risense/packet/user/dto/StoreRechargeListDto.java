/*
 * Records one store recharge for a history list: store ID and name, amount, order creation time
 * and a success flag. Its setters return this, so an entry can be built in one chain.
 */
package com.velnetro.risense.packet.user.dto;

import com.cytaza.server.packet.user.constant.IF;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class StoreRechargeListDto implements Serializable, IF {

    @ApiModelProperty("商品ID")
    private Long storeId;

    @ApiModelProperty("商号名称")
    private String storeName;

    /**
     * Labeled as the recharge amount; stored as a Long with no unit conversion here.
     */
    @ApiModelProperty("充值金额")
    private Long rechargeAmount;

    @ApiModelProperty("订单创建时间")
    private String createTime;

    /**
     * An Integer flag, so it may be null when unset; the class gives no meaning to particular
     * values.
     */
    @ApiModelProperty("是否成功")
    private Integer isSuccess;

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

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getIsSuccess() {
        return isSuccess;
    }

    public Long getRechargeAmount() {
        return rechargeAmount;
    }
}
