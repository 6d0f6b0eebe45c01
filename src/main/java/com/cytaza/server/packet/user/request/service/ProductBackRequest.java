/*
 * Carries only a productBackId as a Request payload; it is null until set, and the setter returns
 * this so it can be chained after construction.
 */
package com.cytaza.server.packet.user.request.service;

import com.cytaza.server.packet.user.request.common.Request;

public class ProductBackRequest extends Request {
  private Long productBackId;

  public Long getProductBackId() {
    return productBackId;
  }

  public ProductBackRequest setProductBackId(Long productBackId) {
    this.productBackId = productBackId;
    return this;
  }

  public String toString() {
    return "ProductBackRequest(productBackId=" + getProductBackId() + ")";
  }
}
