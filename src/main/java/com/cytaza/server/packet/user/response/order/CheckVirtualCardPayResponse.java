/*
 * Response for a virtual-card payment check that splits the amount to pay into a cash part and a
 * balance part, with chained Lombok setters.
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
public class CheckVirtualCardPayResponse extends Response {

    // 需要现金支付
    private Long needPayCash;

    /**
     * Balance part of the payment, alongside the cash part above; both are Long and stay null
     * until set.
     */
    private Long needPayBalance;

}
