package com.cytaza.server.packet.user.request.secondKill;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Asks for a page of flash-sale orders in one status.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class PromotionOrderRequest extends Request {
    private String orderStatus;
    private Integer page;
    private Integer size;
}
