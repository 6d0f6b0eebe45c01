/*
 * Adds one storeId to the paging fields of PageRequest; toString shows only storeId, not the
 * inherited paging values.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.PageRequest;

public class StoreRequest extends PageRequest {
  private Long storeId;

  public Long getStoreId() {
    return storeId;
  }

  public StoreRequest setStoreId(Long storeId) {
    this.storeId = storeId;
    return this;
  }

  public String toString() {
    return "StoreRequest(storeId=" + getStoreId() + ")";
  }
}
