/*
 * Adds a store id and a StoreGoodsIndexType selector to the paging fields of PageRequest; each
 * setter returns this for chaining.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.constant.StoreGoodsIndexType;
import com.cytaza.server.packet.user.request.common.PageRequest;

public class GetStoreGoodsListPageRequest extends PageRequest {
  private Long storeId;
  /**
   * Starts at GET_ALL so a request that never picks a type still has one; calling setGetType(null)
   * clears it to null.
   */
  private StoreGoodsIndexType getType = StoreGoodsIndexType.GET_ALL;

  public StoreGoodsIndexType getGetType() {
    return getType;
  }

  public Long getStoreId() {
    return storeId;
  }

  public GetStoreGoodsListPageRequest setGetType(StoreGoodsIndexType getType) {
    this.getType = getType;
    return this;
  }

  public GetStoreGoodsListPageRequest setStoreId(Long storeId) {
    this.storeId = storeId;
    return this;
  }

  public String toString() {
    return "GetStoreProductListPageRequest(storeId=" + getStoreId() + ", getType=" + getGetType() + ")";
  }
}
