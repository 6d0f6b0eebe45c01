/*
 * Carries one store membership card for display: store ID, name and logo, the member's balance,
 * level name and card background. Lombok chained setters return the object, so a card can be
 * filled in one expression.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Accessors(chain = true)
@Getter
@Setter
@ApiModel
public class MembershipCardDto implements Serializable {

    @ApiModelProperty("商号ID")
    private Long storeId;
    @ApiModelProperty("商号名称")
    private String storeName;
    @ApiModelProperty("商号Logo")
    private String storeLogo;
    /**
     * Balance is a whole number of fen, so 1250 means 12.50 and is divided by 100 only when shown.
     */
    @ApiModelProperty("余额（分）")
    private Long balance;
    @ApiModelProperty("会员等级名称")
    private String levelName;
    @ApiModelProperty("会员卡背景")
    private String bgUrl;

}
