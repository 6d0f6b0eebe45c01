/*
 * Carries one storeId as a Request payload; it stays null until set, and the setter returns this
 * for chaining.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.Request;

public class GetStoreInfoRequest extends Request {
  private Long storeId;

  public Long getStoreId() {
    return storeId;
  }

  public GetStoreInfoRequest setStoreId(Long storeId) {
    this.storeId = storeId;
    return this;
  }

  public String toString() {
    return "GetStoreInfoRequest(storeId=" + getStoreId() + ")";
  }
}
