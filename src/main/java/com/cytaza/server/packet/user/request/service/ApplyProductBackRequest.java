/*
 * Bundles an order id, a product id, a product count, a note and an image string into one Request
 * payload. No field has an initializer, so productNum is null rather than 0 until it is set, and a
 * caller that unboxes it must check for null first. Each setter returns this for chaining.
 */
package com.cytaza.server.packet.user.request.service;

import com.cytaza.server.packet.user.request.common.Request;

public class ApplyProductBackRequest extends Request {
  private String img;
  private String note;
  private Long orderId;
  private Long productId;
  /**
   * Boxed Integer, so an unset count stays null; nothing here checks the range, so zero or
   * negative counts pass through unchanged.
   */
  private Integer productNum;

  public String getImg() {
    return img;
  }

  public String getNote() {
    return note;
  }

  public Long getOrderId() {
    return orderId;
  }

  public Long getProductId() {
    return productId;
  }

  public Integer getProductNum() {
    return productNum;
  }

  public ApplyProductBackRequest setImg(String img) {
    this.img = img;
    return this;
  }

  public ApplyProductBackRequest setNote(String note) {
    this.note = note;
    return this;
  }

  public ApplyProductBackRequest setOrderId(Long orderId) {
    this.orderId = orderId;
    return this;
  }

  public ApplyProductBackRequest setProductId(Long productId) {
    this.productId = productId;
    return this;
  }

  public ApplyProductBackRequest setProductNum(Integer productNum) {
    this.productNum = productNum;
    return this;
  }

  public String toString() {
    return "ApplyProductBackRequest(orderId=" + getOrderId() + ", productId=" + getProductId() + ", productNum=" + getProductNum() + ", note=" + getNote() + ", img=" + getImg() + ")";
  }
}
