/*
 * Serializable holder of a String and two Integers, set through chained setters and read through
 * getters.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class ImageInfoDto implements Serializable {

  private String url;

  /**
   * width and height are nullable Integers. Nothing here requires them to be positive or set
   * together.
   */
  private Integer width;

  private Integer height;

  public Integer getHeight() {
    return height;
  }

  public String getUrl() {
    return url;
  }

  public Integer getWidth() {
    return width;
  }

  public ImageInfoDto setHeight(Integer height) {
    this.height = height;
    return this;
  }

  public ImageInfoDto setUrl(String url) {
    this.url = url;
    return this;
  }

  public ImageInfoDto setWidth(Integer width) {
    this.width = width;
    return this;
  }

  @Override
  public String toString() {
    return "ImageInfoDto(url=" + getUrl() + ", width=" + getWidth() + ", height=" + getHeight()
        + ")";
  }
}
