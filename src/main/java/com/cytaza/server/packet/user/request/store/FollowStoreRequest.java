/*
 * Carries only the id of a store as a Request payload; it is null until set, and the setter
 * returns this for chaining.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.Request;

public class FollowStoreRequest extends Request {
  private Long storeId;

  public Long getStoreId() {
    return storeId;
  }

  public FollowStoreRequest setStoreId(Long storeId) {
    this.storeId = storeId;
    return this;
  }

  public String toString() {
    return "FollowStoreRequest(storeId=" + getStoreId() + ")";
  }
}
