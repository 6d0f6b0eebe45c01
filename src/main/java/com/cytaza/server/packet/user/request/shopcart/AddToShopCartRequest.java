/*
 * Names one product and a count to add, as a Request payload; each setter returns this for
 * chaining.
 */
package com.cytaza.server.packet.user.request.shopcart;

import com.cytaza.server.packet.user.request.common.Request;

public class AddToShopCartRequest extends Request {
  private Long productId;
  /**
   * Defaults to 1, so a request that never sets the count still means one unit; calling
   * setProductNum(null) replaces that default with null.
   */
  private Integer productNum = Integer.valueOf(1);

  public Long getProductId() {
    return productId;
  }

  public Integer getProductNum() {
    return productNum;
  }

  public AddToShopCartRequest setProductId(Long productId) {
    this.productId = productId;
    return this;
  }

  public AddToShopCartRequest setProductNum(Integer productNum) {
    this.productNum = productNum;
    return this;
  }

  public String toString() {
    return "AddToShopCartRequest(productId=" + getProductId() + ", productNum=" + getProductNum() + ")";
  }
}
