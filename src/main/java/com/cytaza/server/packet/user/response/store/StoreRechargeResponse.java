/*
 * Returns the result of a store top-up: the new store order ID and a charge payload string, filled
 * through chained setters.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 门店充值响应
 */
@Accessors(chain = true)
@Getter
@Setter
@ToString
public class StoreRechargeResponse extends Response {
    /**
     * 门店订单ID
     */
    private Long orderId;

    private String chargeJson;
}
