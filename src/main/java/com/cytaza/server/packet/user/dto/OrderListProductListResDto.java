/*
 * Serializable product row for the order list, like OrderItem but carrying freight and a
 * hasComment value in place of original price and status. Lombok supplies getters, chained setters
 * and toString.
 */
package com.cytaza.server.packet.user.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 订单列表商品详情
 **/
@Accessors(chain = true)
@ToString
@Getter
@Setter
public class OrderListProductListResDto implements Serializable {

    /**
     * 商品id
     */
    private Long productId;
    /**
     * 规格id
     */
    private Long productInfoId;
    /**
     * The product name is held as text on the row itself.
     */
    private String productName;
    /**
     * 商品中的图片
     */
    private String productMainPic;
    /**
     * 规格
     */
    private String productModel;
    /**
     * 商品数量
     */
    private Integer productNum;
    /**
     * 统一优惠价格
     */
    private Long discountPrice;
    /**
     * 运费
     */
    private Long freight;

    /**
     * 是否评论
     */
    private Integer hasComment;
}
