/*
 * Describes one saved favourite for display: its own record id, the id of the favourited item, the
 * favourite category and save time, plus an article's title, cover, URL and store logo. Every
 * setter returns this, so a converter can fill the object in one chained expression. There is no
 * toString override, so logging shows only the default object identity.
 */
package com.velnetro.risense.packet.user.dto;

import com.cytaza.server.packet.user.constant.AppFavType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class FavouriteDto implements Serializable {

    /**
     * This id is an Integer while fid is a Long, so the two cannot be passed for each other
     * without a conversion.
     */
    @ApiModelProperty("收藏ID")
    private Integer id;
    @ApiModelProperty("藏品ID")
    private Long fid;
    @ApiModelProperty("收藏类别")
    private AppFavType favType;
    /**
     * A preformatted string; no date handling is done in this class.
     */
    @ApiModelProperty("收藏时间")
    private String createDate;
    /**
     * The article fields are independent nullable values, and nothing here ties them to favType,
     * so the caller decides when to fill them.
     */
    @ApiModelProperty("文章标题")
    private String articleTitle;
    @ApiModelProperty("文章封面")
    private String articleCover;
    @ApiModelProperty("文章URL")
    private String articleURL;
    @ApiModelProperty("文章所属商号LOGO")
    private String storeLogo;

    public FavouriteDto setId(Integer id) {
        this.id = id;
        return this;
    }

    public FavouriteDto setFid(Long fid) {
        this.fid = fid;
        return this;
    }

    public FavouriteDto setFavType(AppFavType favType) {
        this.favType = favType;
        return this;
    }

    public FavouriteDto setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    public FavouriteDto setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
        return this;
    }

    public FavouriteDto setArticleCover(String articleCover) {
        this.articleCover = articleCover;
        return this;
    }

    public FavouriteDto setArticleURL(String articleURL) {
        this.articleURL = articleURL;
        return this;
    }

    public FavouriteDto setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public FavouriteDto() {
    }

    public Integer getId() {
        return id;
    }

    public AppFavType getFavType() {
        return favType;
    }

    public Long getFid() {
        return fid;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleCover() {
        return articleCover;
    }

    public String getArticleURL() {
        return articleURL;
    }

    public String getStoreLogo() {
        return storeLogo;
    }
}
