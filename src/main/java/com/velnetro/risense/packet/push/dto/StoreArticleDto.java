/*
 * Describes one store article inside a StoreArticlePush list. Lombok supplies only the getters,
 * while the setters are written by hand to return this so one expression can fill a DTO. The
 * Swagger annotations describe each field in the generated API documentation.
 */
package com.velnetro.risense.packet.push.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;

import java.io.Serializable;

@Getter
@ApiModel
public class StoreArticleDto implements Serializable {

    @ApiModelProperty(value = "文章ID")
    private Long id;
    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("封面")
    private String cover;

    /**
     * Callers should expect null or blank here when rendering, since the field is documented as
     * optional.
     */
    @ApiModelProperty("文章摘要 可以为空")
    private String summary;
    @ApiModelProperty("文章内容地址")
    private String contentURL;


    @ApiModelProperty("创建日期")
    private String createDate;

    /**
     * Boxed Integer, so it is null until setReadNum is called; readers should not unbox it
     * blindly.
     */
    @ApiModelProperty("阅读次数")
    private Integer readNum;

    public StoreArticleDto setId(Long id) {
        this.id = id;
        return this;
    }

    public StoreArticleDto setTitle(String title) {
        this.title = title;
        return this;
    }

    public StoreArticleDto setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public StoreArticleDto setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public StoreArticleDto setContentURL(String contentURL) {
        this.contentURL = contentURL;
        return this;
    }

    public StoreArticleDto setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    public StoreArticleDto setReadNum(Integer readNum) {
        this.readNum = readNum;
        return this;
    }


}
