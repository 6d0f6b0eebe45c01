/*
 * One returned-product record in a list of return orders, linking back to the original order
 * number and shop. The promotion order status is set only through a hand-written void setter and
 * is left out of toString.
 */
package com.cytaza.server.packet.user.response.v2.userOrder;

import com.cytaza.server.packet.user.constant.v2.ProductBackMark;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * productMark holds a ProductBackMark value. Every other field is a plain string or number filled
 * through chained setters.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class ProductBackList implements Serializable {
    /** 退货订单id */
    private Long productBackOrderId;
    /** 原始订单编号 */
    private String showOrderNum;
    /** 店面名称 */
    private String storeName;
    /** 店面id */
    private Long storeId;
    /** 退货状态 */
    private String backStatus;
    /** 商品数量 */
    private Integer productNum;
    /** 商品名称 */
    private String productName;
    /** 商品图片 */
    private String productMainPic;
    /** 商品型号 */
    private String productModel;
    /** 商品标记 */
    private ProductBackMark productMark;
    /** 推广订单状态 */
    @ToString.Exclude
    private String promotionOrderStatus;

    // 不参与链式调用
    public void setPromotionOrderStatus(String promotionOrderStatus) {
        // Lombok skips its own chaining setter because this method exists. A call here returns
        // nothing, so it ends any setter chain.
        this.promotionOrderStatus = promotionOrderStatus;
    }
}
