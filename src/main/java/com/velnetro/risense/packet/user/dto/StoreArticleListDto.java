/*
 * Summarises one article for a list: ID, title, summary, cover and its creation and last-modified
 * times, with chained setters and a readable toString for logging.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class StoreArticleListDto implements Serializable {

    /**
     * A Long, unlike the Integer id of StoreArticleDto.
     */
    @ApiModelProperty("文章ID")
    private Long articleId;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("摘要")
    private String summary;

    @ApiModelProperty("封面")
    private String cover;

    /**
     * Both timestamps are plain Strings, so ordering or comparing them depends on the format the
     * producer chose.
     */
    @ApiModelProperty("创建时间")
    private String createTime;

    @ApiModelProperty("最后修改时间")
    private String modifyTime;

    public Long getArticleId() {
        return articleId;
    }

    public StoreArticleListDto setArticleId(Long articleId) {
        this.articleId = articleId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public StoreArticleListDto setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public StoreArticleListDto setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getCover() {
        return cover;
    }

    public StoreArticleListDto setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public StoreArticleListDto setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public StoreArticleListDto setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    /**
     * Builds the text through the getters in field order; string concatenation turns unset fields
     * into the literal null, so an object with only articleId 5 prints
     * StoreArticleListDto(articleId=5, title=null, summary=null, cover=null, createTime=null,
     * modifyTime=null).
     */
    @Override
    public String toString() {
        return "StoreArticleListDto(articleId=" + this.getArticleId() + ", title=" + this.getTitle() + ", summary=" + this.getSummary() + ", cover=" + this.getCover() + ", createTime=" + this.getCreateTime() + ", modifyTime=" + this.getModifyTime() + ")";
    }
}
