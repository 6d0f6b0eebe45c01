/*
 * Response payload describing one article: its cover, title, summary, URL and the owning store's
 * id and name. All are plain fields filled through chained setters that each return this. Nothing
 * is checked or derived, so each getter returns exactly what its setter last stored, or null.
 */
package com.velnetro.risense.packet.user.response.store;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetArticleInfoRes extends Response {

    @ApiModelProperty("封面")
    private String cover;

    /**
     * The store id is an Integer here, unlike the Long ids in the store info and store index
     * responses. A Long id must fit in int range before it is passed in.
     */
    @ApiModelProperty("所属商号ID")
    private Integer storeId;

    @ApiModelProperty("商号名称")
    private String storeName;

    @ApiModelProperty("文章摘要 可以为空")
    private String summary;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("文章URL")
    private String url;

    public GetArticleInfoRes setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public GetArticleInfoRes setStoreId(Integer storeId) {
        this.storeId = storeId;
        return this;
    }

    public GetArticleInfoRes setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public GetArticleInfoRes setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public GetArticleInfoRes setTitle(String title) {
        this.title = title;
        return this;
    }

    public GetArticleInfoRes setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }
}
