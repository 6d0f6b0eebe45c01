/*
 * Serializable holder of three Longs and two Strings, set through chained setters and read through
 * getters. The two price fields are independent: nothing computes one from the other or requires
 * discountPrice to be at most price.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class HotServiceProductDto implements Serializable {

  private Long productId;

  private String productName;

  private String productMainPic;

  private Long price;

  /**
   * Can be null or any Long, and setting it leaves price untouched.
   */
  private Long discountPrice;

  public Long getDiscountPrice() {
    return discountPrice;
  }

  public Long getPrice() {
    return price;
  }

  public Long getProductId() {
    return productId;
  }

  public String getProductMainPic() {
    return productMainPic;
  }

  public String getProductName() {
    return productName;
  }

  /**
   * Setters return this so calls can be chained. Each stores its argument as given.
   */
  public HotServiceProductDto setDiscountPrice(Long discountPrice) {
    this.discountPrice = discountPrice;
    return this;
  }

  public HotServiceProductDto setPrice(Long price) {
    this.price = price;
    return this;
  }

  public HotServiceProductDto setProductId(Long productId) {
    this.productId = productId;
    return this;
  }

  public HotServiceProductDto setProductMainPic(String productMainPic) {
    this.productMainPic = productMainPic;
    return this;
  }

  public HotServiceProductDto setProductName(String productName) {
    this.productName = productName;
    return this;
  }

  @Override
  public String toString() {
    // Fields print in declaration order. An unset one appears as null, e.g. "discountPrice=null".
    return "HotServiceProductDto(productId=" + getProductId() + ", productName=" + getProductName()
        + ", productMainPic=" + getProductMainPic() + ", price=" + getPrice() + ", discountPrice="
        + getDiscountPrice() + ")";
  }
}
