/*
 * One order entry in a paged order list: shop, displayed order number and total price, optional
 * wash and fuel details, and the nested product lines. Lombok builds the accessors. Only the
 * shower flag has a hand-written setter, which changes how that field behaves in setter chains and
 * in printing.
 */
package com.cytaza.server.packet.user.response.v2.userOrder;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Implements Serializable, so the nested OrderInfoProductItem entries must be serializable too for
 * Java serialization of an entry to succeed. toString prints every field except hasShower.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class OrderInfoItem implements Serializable {
    /** 订单id */
    private Long orderId;
    /** 订单状态 */
    private String orderStatus;
    /** 门店id */
    private Long storeId;
    /** 门店名称 */
    private String storeName;
    /** 显示的订单编号 */
    private String orderShowNum;
    /** 总价格 */
    private Long totalPrice;
    /** 是不是虚拟商品订单 */
    private Integer isVirtualProductOrder;
    /** 是否有洗车服务 */
    private Integer hasCarWash;
    /** 是否有免费清水 */
    private Integer hasWater;
    /** 洗车现金价格 */
    private Long washPriceCash;
    /** 洗车项目id */
    private Long washProgramId;
    /** 洗车项目名称 */
    private String washProgramName;
    /** 是否有加油服务 */
    private Integer hasFuel;
    /** 加油油机id */
    private Long fuelGunId;
    /** 加油价格 */
    private Long fuelPrice;
    /** 加油油机 */
    private String fuelType;
    /** 升数 */
    private Double liters;
    /** 免费淋浴 */
    @ToString.Exclude
    private Integer hasShower;
    /** 商品列表 */
    private List<OrderInfoProductItem> productList;

    // 不参与链式调用
    public void setHasShower(Integer hasShower) {
        // Because this void setter exists, Lombok generates no chaining setter for hasShower.
        // Calls to it must be standalone statements, or the last step of a chain.
        this.hasShower = hasShower;
    }

}
