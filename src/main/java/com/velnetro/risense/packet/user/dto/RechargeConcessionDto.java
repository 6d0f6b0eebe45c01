/*
 * Describes one recharge offer: its id and name, the amount paid, the amount credited to the user,
 * and a discount percentage. Setters return this for chaining, getters return values as stored,
 * and no field is computed from the others.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class RechargeConcessionDto implements Serializable {

    @ApiModelProperty("方案ID")
    private Long concessionId;

    @ApiModelProperty("优惠方案名称")
    private String concessionName;

    /**
     * amount, which is paid, and rechargePoint, which is credited, are independent Long fields. No
     * check keeps rechargePoint at or above amount.
     */
    @ApiModelProperty("实际付款金额")
    private Long amount;

    @ApiModelProperty("给用户增加的金额")
    private Long rechargePoint;

    /**
     * discount is an Integer percentage, per its annotation: 100 means no discount, and 90 means
     * paying 90 percent. The class never applies it or ties it to amount and rechargePoint. For
     * instance, rechargePoint 10000 at discount 90 matches amount 9000 only if the producer sets
     * it that way.
     */
    @ApiModelProperty("折扣 百分比数值 不打折为100 9折为90 85折为85等等")
    private Integer discount;

    public RechargeConcessionDto setAmount(Long amount) {
        this.amount = amount;
        return this;
    }

    public RechargeConcessionDto setConcessionId(Long concessionId) {
        this.concessionId = concessionId;
        return this;
    }

    public RechargeConcessionDto setConcessionName(String concessionName) {
        this.concessionName = concessionName;
        return this;
    }

    public RechargeConcessionDto setDiscount(Integer discount) {
        this.discount = discount;
        return this;
    }

    public RechargeConcessionDto setRechargePoint(Long rechargePoint) {
        this.rechargePoint = rechargePoint;
        return this;
    }

    public Long getConcessionId() {
        return concessionId;
    }

    public String getConcessionName() {
        return concessionName;
    }

    public Long getAmount() {
        return amount;
    }

    public Long getRechargePoint() {
        return rechargePoint;
    }

    public Integer getDiscount() {
        return discount;
    }
}
