/*
 * Serializable holder of eight nullable values: an Integer id, an AppFavType constant, a Long fid
 * and five Strings. All are set through chained setters and read through getters. Nothing ties the
 * String fields to favType, so any mix of them may be filled for a given type.
 */
package com.cytaza.server.packet.user.dto;

import com.cytaza.server.packet.user.constant.AppFavType;

import java.io.Serializable;

public class FavouriteDto implements Serializable {

  /**
   * id is an Integer while fid is a Long, so each setter needs a value of the matching boxed type.
   */
  private Integer id;

  /**
   * Limited to the AppFavType constants or null.
   */
  private AppFavType favType;

  private Long fid;

  private String createDate;

  private String articleTitle;

  private String articleCover;

  private String articleURL;

  private String storeLogo;

  public String getArticleCover() {
    return articleCover;
  }

  public String getArticleTitle() {
    return articleTitle;
  }

  public String getArticleURL() {
    return articleURL;
  }

  public String getCreateDate() {
    return createDate;
  }

  public AppFavType getFavType() {
    return favType;
  }

  public Long getFid() {
    return fid;
  }

  public Integer getId() {
    return id;
  }

  public String getStoreLogo() {
    return storeLogo;
  }

  /**
   * Each setter returns this for chaining and stores its argument unchanged, null included.
   */
  public FavouriteDto setArticleCover(String articleCover) {
    this.articleCover = articleCover;
    return this;
  }

  public FavouriteDto setArticleTitle(String articleTitle) {
    this.articleTitle = articleTitle;
    return this;
  }

  public FavouriteDto setArticleURL(String articleURL) {
    this.articleURL = articleURL;
    return this;
  }

  public FavouriteDto setCreateDate(String createDate) {
    this.createDate = createDate;
    return this;
  }

  public FavouriteDto setFavType(AppFavType favType) {
    this.favType = favType;
    return this;
  }

  public FavouriteDto setFid(Long fid) {
    this.fid = fid;
    return this;
  }

  public FavouriteDto setId(Integer id) {
    this.id = id;
    return this;
  }

  public FavouriteDto setStoreLogo(String storeLogo) {
    this.storeLogo = storeLogo;
    return this;
  }

  @Override
  public String toString() {
    // Fields print in declaration order, and unset ones show as null. favType shows through the
    // enum constant's toString.
    return "FavouriteDto(id=" + getId() + ", favType=" + getFavType() + ", fid=" + getFid()
        + ", createDate=" + getCreateDate() + ", articleTitle=" + getArticleTitle()
        + ", articleCover=" + getArticleCover() + ", articleURL=" + getArticleURL()
        + ", storeLogo=" + getStoreLogo() + ")";
  }
}
