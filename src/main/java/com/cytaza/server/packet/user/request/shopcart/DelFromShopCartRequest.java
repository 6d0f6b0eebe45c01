/*
 * Carries a list of product ids as a Request payload; the getter returns the stored list itself,
 * so changing that list changes the request.
 */
package com.cytaza.server.packet.user.request.shopcart;

import com.cytaza.server.packet.user.request.common.Request;

import java.util.ArrayList;
import java.util.List;

public class DelFromShopCartRequest extends Request {
  /**
   * Starts as an empty list rather than null, but setProductIdList(null) would make it null again.
   */
  private List<Long> productIdList = new ArrayList<>(0);

  public List<Long> getProductIdList() {
    return productIdList;
  }

  public DelFromShopCartRequest setProductIdList(List<Long> productIdList) {
    this.productIdList = productIdList;
    return this;
  }

  public String toString() {
    return "DelFromShopCartRequest(productIdList=" + getProductIdList() + ")";
  }
}
