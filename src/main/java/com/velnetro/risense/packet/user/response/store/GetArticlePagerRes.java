/*
 * Response payload for a page of store articles, holding the articles as a list of lists together
 * with a total. Both are set through chained setters.
 */
package com.velnetro.risense.packet.user.response.store;

import com.velnetro.risense.packet.user.dto.StoreArticleDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetArticlePagerRes extends Response {

    @ApiModelProperty("文章列表")
    private List<List<StoreArticleDto>> articleList;

    /**
     * The total is set separately and is not computed from the nested list, so it need not equal
     * the number of articles carried.
     */
    @ApiModelProperty("总数")
    private Integer total;

    public GetArticlePagerRes setArticleList(List<List<StoreArticleDto>> articleList) {
        this.articleList = articleList;
        return this;
    }

    public GetArticlePagerRes setTotal(Integer total) {
        this.total = total;
        return this;
    }

    public Integer getTotal() {
        return total;
    }

    public List<List<StoreArticleDto>> getArticleList() {
        return articleList;
    }
}
