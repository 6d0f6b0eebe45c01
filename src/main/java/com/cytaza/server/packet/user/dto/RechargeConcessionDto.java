/*
 * Describes one recharge offer: id, name, amount, bonus points and discount. Setters return this
 * so calls can be chained. Lombok's @ToString generates a toString over all five fields.
 */
package com.cytaza.server.packet.user.dto;

import lombok.ToString;

import java.io.Serializable;

@ToString
public class RechargeConcessionDto implements Serializable {
    /**
     *充值优惠id
     */
    private Long concessionId;

    /**
     *名称
     */
    private String concessionName;

    /**
     *充值金额(分)
     */
    private Long amount;

    /**
     *赠送积分(积分)
     */
    private Long rechargePoint;

    /**
     *优惠(分)
     */
    private Integer discount;

    public Long getAmount() {
        return amount;
    }

    public Long getConcessionId() {
        return concessionId;
    }

    public String getConcessionName() {
        return concessionName;
    }

    /**
     * The discount is an Integer, while the amount and points are Longs.
     */
    public Integer getDiscount() {
        return discount;
    }

    public Long getRechargePoint() {
        return rechargePoint;
    }

    /**
     * Returns this, so a caller can write, for example, new
     * RechargeConcessionDto().setAmount(10000L).setDiscount(500).
     */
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
}
