/*
 * Carries the detail view of one article: ID, title, cover, optional summary, a link to where the
 * content lives, read count and creation date. Setters store values as given and return this, so
 * all fields can be set in one chained expression.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Description:文章详情
 */
@ApiModel
public class StoreArticleDto implements Serializable {

    /**
     * An Integer here, whereas StoreArticleListDto in the same package uses a Long articleId, so
     * moving an ID from a list entry into this object needs a narrowing conversion.
     */
    @ApiModelProperty("文章ID")
    private Integer id;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("封面")
    private String cover;

    @ApiModelProperty("文章摘要 可以为空")
    private String summary;

    /**
     * Holds the address of the content rather than the article text itself.
     */
    @ApiModelProperty("文章内容地址")
    private String contentURL;

    @ApiModelProperty("阅读次数")
    private Integer readNum;

    /**
     * Kept as a preformatted String; this class imposes no date format.
     */
    @ApiModelProperty("创建日期")
    private String createDate;

    public Integer getId() {
        return id;
    }

    public StoreArticleDto setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public StoreArticleDto setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCover() {
        return cover;
    }

    public StoreArticleDto setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public StoreArticleDto setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getContentURL() {
        return contentURL;
    }

    public StoreArticleDto setContentURL(String contentURL) {
        this.contentURL = contentURL;
        return this;
    }

    public String getCreateDate() {
        return createDate;
    }

    public StoreArticleDto setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    public Integer getReadNum() {
        return readNum;
    }

    public StoreArticleDto setReadNum(Integer readNum) {
        this.readNum = readNum;
        return this;
    }

}
