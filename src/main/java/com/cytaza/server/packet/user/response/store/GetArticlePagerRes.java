/*
 * Response payload carrying an article total and the articles themselves as a list of lists. Both
 * are filled through setters that return this.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.dto.StoreArticleDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

/**
 * @ClassName: GetArticlePagerRes
 */
@ToString
public class GetArticlePagerRes extends Response {
    /**
     * 总数
     */
    @Getter
    private Integer total;
    /**
     * 文章对象分页列表
     */
    @Getter
    private List<List<StoreArticleDto>> articleList;

    /**
     * The outer list holds inner lists of articles, so counting articles means summing the inner
     * sizes. The total is set on its own and is not computed from them.
     */
    public GetArticlePagerRes setArticleList(List<List<StoreArticleDto>> articleList) {
        this.articleList = articleList;

        return this;
    }

    public GetArticlePagerRes setTotal(Integer total) {
        this.total = total;

        return this;
    }
}
