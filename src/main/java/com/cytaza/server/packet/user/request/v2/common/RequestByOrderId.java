/*
 * Wraps one order id in a Request subclass that any order-level call can reuse; its setters return
 * the object, so calls can chain.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Names one order.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class RequestByOrderId extends Request {
    private Long orderId;
}
