/*
 * Serializable line of an order: product and spec ids, name, picture, spec text, quantity,
 * discounted and original prices, and item status. Lombok supplies getters, chained setters and
 * toString.
 */
package com.cytaza.server.packet.user.dto;

import com.velnetro.risense.packet.user.constant.AppOrderProductStatus;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class OrderItem implements Serializable {
    //商品id
    private Long productId;
    //规格id
    private Long productInfoId;
    private String productName;
    //商品中的图片
    private String productMainPic;
    //规格
    private String productModel;
    //商品数量
    private Integer productNum;
    //统一优惠价格
    private Long discountPrice;
    //原价
    private Long price;
    //订单商品状态
    private AppOrderProductStatus status;
}
