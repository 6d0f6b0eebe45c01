/*
 * Gathers the counts for the user's "my" page into one Response: orders by status, favourite
 * products and stores, cart size and points. All fields are boxed Longs, so any count not set
 * stays null instead of zero.
 */
package com.cytaza.server.packet.user.response.user;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class GetMyPageNumResponse extends Response {

    /**
     * 未付款数量
     */
    private Long noPayNum;

    /**
     * 已付款数量
     */
    private Long payedNum;

    /**
     * 待收货数量
     */
    private Long shippedNum;

    /**
     * 已完成数量
     */
    private Long finishedNum;

    private Long serviceNum;

    /**
     * 收藏的商品
     */
    private Long favProNum;

    /**
     * 收藏的门店
     */
    private Long favStoreNum;

    /**
     * 购物车数量
     */
    private Long cartNum;

    /**
     * 积分
     */
    private Long point;
}
