package com.cytaza.server.packet.user.dto.v2;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 商品相关数据
 *
*/
@Getter
@Setter
@ToString
@Accessors(chain = true)
public class ProductPageDTO implements Serializable {
    /**
     * 商品ID
     */
    private Long productId;

    /**
     * 商品名称
     */
    private String productName;

    /**
     * 商品图片
     */
    private String productMainPic;

    /**
     * 折扣价格, 单位分
     */
    private Long discountPrice;

    /**
     * 原价价格
     */
    private Long price;

    /**
     * 历史销量
     */
    private Integer historySales;
}
