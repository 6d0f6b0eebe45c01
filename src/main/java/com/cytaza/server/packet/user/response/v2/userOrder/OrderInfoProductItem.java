/*
 * A single product line inside an order entry: identifiers, display name, image, model, quantity
 * and discount price.
 */
package com.cytaza.server.packet.user.response.v2.userOrder;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Setters return this for chaining. It is Serializable, as its OrderInfoItem container requires.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class OrderInfoProductItem implements Serializable {
    /** 商品id */
    private Long productId;
    /** 商品小类id */
    private Long productInfoId;
    /** 商品名称 */
    private String productName;
    /** 商品图片 */
    private String productMainPic;
    /** 商品型号 */
    private String productModel;
    /** 商品数量 */
    private Integer productNum;
    /** 商品折扣价格 */
    private Long discountPrice;

}
