/*
 * Payload for the PRODUCT_BACK_RECEIVE type, tying a return id and an order id to display text;
 * Lombok builds getters, chained setters and toString.
 */
package com.velnetro.risense.packet.push.user;

import com.velnetro.risense.packet.push.BaseNotice;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * @desc 消息推送-商品退货 收货信息
 **/
@Getter
@Setter
@ToString
@Accessors(chain = true)
public class ProductBackReceiveNotice extends BaseNotice<ProductBackReceiveNotice> {
    private Long productBackId;
    private Long orderId;
    private String title;
    private String content;
}
