/*
 * Response describing an unpaid order: its expiry time and its cash and balance totals, held as
 * boxed Long values that stay null until set through the chained Lombok setters.
 */
package com.cytaza.server.packet.user.response.order;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class GetNoPayOverTimeResponse extends Response {

    // 未支付订单过期时间
    private Long overTime;

    // 未支付订单现金总额
    private Long totalPriceCash;

    // 未支付订单余额订单总额
    private Long totalPriceBalance;

}
