/*
 * Adds a storeId to the paging fields inherited from PageRequest; toString prints only storeId and
 * leaves the inherited paging values out.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.PageRequest;

public class GetMsgRecordRequest extends PageRequest {
  private Long storeId;

  public Long getStoreId() {
    return storeId;
  }

  public GetMsgRecordRequest setStoreId(Long storeId) {
    this.storeId = storeId;
    return this;
  }

  public String toString() {
    return "GetMsgRecordRequest(storeId=" + getStoreId() + ")";
  }
}
