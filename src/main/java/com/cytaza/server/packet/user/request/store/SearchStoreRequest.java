/*
 * Pairs a keyword string with a store id as a Request payload. Both start null, nothing here trims
 * or checks the keyword, and each setter returns this for chaining.
 */
package com.cytaza.server.packet.user.request.store;

import com.cytaza.server.packet.user.request.common.Request;

public class SearchStoreRequest extends Request {
  private String keyWord;
  private Long storeId;

  public String getKeyWord() {
    return keyWord;
  }

  public Long getStoreId() {
    return storeId;
  }

  public SearchStoreRequest setKeyWord(String keyWord) {
    this.keyWord = keyWord;
    return this;
  }

  public SearchStoreRequest setStoreId(Long storeId) {
    this.storeId = storeId;
    return this;
  }

  public String toString() {
    return "SearchStoreRequest(keyWord=" + getKeyWord() + ", storeId=" + getStoreId() + ")";
  }
}
