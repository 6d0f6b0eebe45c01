/*
 * Response payload describing one article: its title, cover image, summary and an address where
 * its images can be reached. It also holds the id and name of the store the article belongs to.
 * Getters come from per-field Lombok annotations and the handwritten setters return this. No
 * explicit constructor is declared.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

/**
 * @ClassName: GetArticleInfoRes
 */
@ToString
public class GetArticleInfoRes extends Response {
    /**
     * 文章标题
     */
    @Getter
    private String title;
    /**
     * 文章封面图
     */
    @Getter
    private String cover;
    /**
     * 文章摘要
     */
    @Getter
    private String summary;
    /**
     * 文章图片可访问地址
     */
    @Getter
    private String url;
    /**
     * ompStoreInfo_id
     */
    @Getter
    private Integer storeId;
    /**
     * omp_storeinfo门店名称
     */
    @Getter
    private String storeName;

    public GetArticleInfoRes setTitle(String title) {
        this.title = title;

        return this;
    }

    public GetArticleInfoRes setCover(String cover) {
        this.cover = cover;

        return this;
    }

    public GetArticleInfoRes setSummary(String summary) {
        this.summary = summary;

        return this;
    }

    public GetArticleInfoRes setUrl(String url) {
        this.url = url;

        return this;
    }

    /**
     * The store id here is an Integer while the staff store response uses a Long, so values passed
     * in must fit in int range.
     */
    public GetArticleInfoRes setStoreId(Integer storeId) {
        this.storeId = storeId;

        return this;
    }

    public GetArticleInfoRes setStoreName(String storeName) {
        this.storeName = storeName;

        return this;
    }
}
