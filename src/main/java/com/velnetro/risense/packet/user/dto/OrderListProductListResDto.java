/*
 * Describes one purchased product in an order list response, repeating most OrderItem fields
 * without status or original price and adding freight. It has Lombok getters and chained setters.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.io.Serializable;

@ApiModel
@Accessors(chain = true)
@Getter
@Setter
public class OrderListProductListResDto implements Serializable {

    @ApiModelProperty("商品ID")
    private Long productId;
    @ApiModelProperty("购买时的商品信息ID")
    private Long productInfoId;
    @ApiModelProperty("商品名称")
    private String productName;
    @ApiModelProperty("商品主图")
    private String productMainPic;
    @ApiModelProperty("商品型号")
    private String productModel;
    @ApiModelProperty("购买数量")
    private Integer productNum;
    /**
     * discountPrice holds the product's selling price; this class has no original-price field.
     */
    @ApiModelProperty("商品售价")
    private Long discountPrice;
    /**
     * Freight sits on each product entry here, unlike OrderDetail's single order-level freight.
     */
    @ApiModelProperty("商品运费")
    private Long freight;


}
