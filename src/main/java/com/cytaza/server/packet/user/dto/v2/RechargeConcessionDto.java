/*
 * Describes one member recharge tier: its amount in cents, recharge points, discount, gift amount
 * and gift text, plus a selected flag for the view. The last three fields stay out of toString,
 * and their hand-written setters return void, so Lombok's chaining setters cover only the first
 * five fields.
 */
package com.cytaza.server.packet.user.dto.v2;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 会员充值档位
 * */
@Getter
@Setter
@ToString
@Accessors(chain = true)
public class RechargeConcessionDto implements Serializable {

    /**
     * 充值档位 ID.
     */
    private Long concessionId;

    /**
     * 充值档位名称.
     */
    private String concessionName;

    /**
     * 金额, 单位分.
     */
    private Long amount;

    /**
     * 充值积分.
     */
    private Long rechargePoint;

    /**
     * 优惠折扣.
     */
    private Integer discount;

    /**
     * 赠送金额
     * */
    @ToString.Exclude
    private Long giftAmount;

    /**
     * 赠送金额 提示语句.
     */
    @ToString.Exclude
    private String addText;

    /**
     * 充值档位是否被选中.
     */
    @ToString.Exclude
    private boolean selected;

    // These setters do not chain
    public void setGiftAmount(Long giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setAddText(String addText) {
        this.addText = addText;
    }

    /**
     * The field is a primitive, so a tier whose flag was never set reads as not selected.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
