/*
 * Carries a single orderId as a Request payload; it is null until set, and the setter returns this
 * so it can be chained.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.Request;

public class PollingRechargeOrderRequest extends Request {
  private Long orderId;

  public Long getOrderId() {
    return orderId;
  }

  public PollingRechargeOrderRequest setOrderId(Long orderId) {
    this.orderId = orderId;
    return this;
  }

  public String toString() {
    return "PollingRechargeOrderRequest(orderId=" + getOrderId() + ")";
  }
}
