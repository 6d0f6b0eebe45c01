/*
 * Paged request for a user's order list, filtered by an order status string. It inherits the
 * paging fields from PageRequest and defaults the filter to ALL when no status is set.
 */
package com.cytaza.server.packet.user.request.v2.userOrder;

import com.cytaza.server.packet.user.request.common.PageRequest;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Chained setters return this, so callers can build the request in one expression.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class GetUserOrderRequest extends PageRequest {

    /**
     * 传递参数 全部：ALL代付款：WAIT_PAY已付款：PAYED待出库：WAIT_OUT已出库：WAIT_IN待消费：WAIT_USE待评价：WAIT_EVALUATE售后：REFUND
     * 待出库、待消费，由于已支付，则改展示为已付款退款售后：REFUND
     */
    private String orderStatus = "ALL";
}
