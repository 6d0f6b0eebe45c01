/*
 * Holds an order id, a product id and a free-text note as a Request payload; every field starts
 * null and each setter returns this, so a caller can write new
 * ApplyAfterServiceRequest().setOrderId(1L).setProductId(2L).
 */
package com.cytaza.server.packet.user.request.service;

import com.cytaza.server.packet.user.request.common.Request;

public class ApplyAfterServiceRequest extends Request {
  private String note;
  private Long orderId;
  private Long productId;

  public String getNote() {
    return note;
  }

  public Long getOrderId() {
    return orderId;
  }

  public Long getProductId() {
    return productId;
  }

  public ApplyAfterServiceRequest setNote(String note) {
    this.note = note;
    return this;
  }

  public ApplyAfterServiceRequest setOrderId(Long orderId) {
    this.orderId = orderId;
    return this;
  }

  public ApplyAfterServiceRequest setProductId(Long productId) {
    this.productId = productId;
    return this;
  }

  /**
   * Prints orderId, productId and then note; null values show as null.
   */
  public String toString() {
    return "ApplyAfterServiceRequest(orderId=" + getOrderId() + ", productId=" + getProductId() + ", note=" + getNote() + ")";
  }
}
