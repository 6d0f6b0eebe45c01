/*
 * Describes one product line within an order: product and snapshot IDs, name, main picture, model,
 * quantity, two prices and a per-item status from AppOrderProductStatus. It has per-field getters,
 * class-level setters and toString, and setters are chained.
 */
package com.velnetro.risense.packet.user.dto;

import com.velnetro.risense.packet.user.constant.AppOrderProductStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Accessors(chain = true)
@Setter
@ToString
@ApiModel
public class OrderItem implements Serializable {


    @ApiModelProperty("商品ID")
    @Getter
    private Long productId;

    /**
     * This snapshot ID points to the product data as captured at purchase. The name, picture and
     * prices here can therefore differ from the current product under productId.
     */
    @ApiModelProperty("购买时的商品信息ID(快照ID)")
    @Getter
    private Long productInfoId;

    @ApiModelProperty("商品名称")
    @Getter
    private String productName;

    @ApiModelProperty("商品主图")
    @Getter
    private String productMainPic;

    @ApiModelProperty("商品型号/规格")
    @Getter
    private String productModel;

    @ApiModelProperty("购买数量")
    @Getter
    private Integer productNum;

    /**
     * Both the discounted and original prices are kept so they can be shown together. Neither is
     * multiplied by productNum here.
     */
    @ApiModelProperty("折扣价")
    @Getter
    private Long discountPrice;

    @ApiModelProperty("原价")
    @Getter
    private Long price;

    @ApiModelProperty("商品状态")
    @Getter
    private AppOrderProductStatus status;
}
