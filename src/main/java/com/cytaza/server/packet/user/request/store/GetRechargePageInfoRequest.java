/*
 * Carries one storeId as a Request payload; it stays null until set, and the setter returns this
 * so it can be chained.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.Request;

public class GetRechargePageInfoRequest extends Request {
  private Long storeId;

  public Long getStoreId() {
    return storeId;
  }

  public GetRechargePageInfoRequest setStoreId(Long storeId) {
    this.storeId = storeId;
    return this;
  }

  public String toString() {
    return "GetRechargePageInfoRequest(storeId=" + getStoreId() + ")";
  }
}
