package com.cytaza.server.packet.user.response.v2.car;

import com.cytaza.server.packet.user.dto.EnumCouponCardBindType;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * The card's bind state after a bind, exchange or unbind.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class BindOperationResponse extends Response {
    private EnumCouponCardBindType bindType;
}
