/*
 * Serializable holder pairing two plain values with one enum constant. Each setter stores its
 * argument and returns this, and the getters hand back exactly what was stored.
 */
package com.cytaza.server.packet.user.dto;

import com.cytaza.server.packet.user.constant.AppDailySpecialsShowPlace;

import java.io.Serializable;

public class DailySpecialsIndexDto implements Serializable {

  private String showPic;

  private Long productId;

  /**
   * Typed as the AppDailySpecialsShowPlace enum, so it holds only one of that enum's constants or
   * null.
   */
  private AppDailySpecialsShowPlace showPlace;

  public Long getProductId() {
    return productId;
  }

  public String getShowPic() {
    return showPic;
  }

  public AppDailySpecialsShowPlace getShowPlace() {
    return showPlace;
  }

  public DailySpecialsIndexDto setProductId(Long productId) {
    this.productId = productId;
    return this;
  }

  public DailySpecialsIndexDto setShowPic(String showPic) {
    this.showPic = showPic;
    return this;
  }

  public DailySpecialsIndexDto setShowPlace(AppDailySpecialsShowPlace showPlace) {
    this.showPlace = showPlace;
    return this;
  }

  @Override
  public String toString() {
    // showPlace prints as the constant's own toString, and as null when unset.
    return "DailySpecialsIndexDto(showPic=" + getShowPic() + ", productId=" + getProductId()
        + ", showPlace=" + getShowPlace() + ")";
  }
}
