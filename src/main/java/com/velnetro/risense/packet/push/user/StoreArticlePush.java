/*
 * Pushes a batch of articles from one store under the "NEW_STORE_NEWS" type. The store id and name
 * travel once with a list of StoreArticleDto entries, and each setter returns this for chaining.
 */
package com.velnetro.risense.packet.push.user;

import com.velnetro.risense.packet.push.BaseNotice;
import com.velnetro.risense.packet.push.dto.StoreArticleDto;
import lombok.Getter;

import java.util.List;

@Getter
public class StoreArticlePush extends BaseNotice<StoreArticlePush> {
    /**
     * 店铺id
     */
    private Long storeId;
    /**
     * 店铺名称
     */
    private String storeName;

    /**
     * 文章列表
     */
    private List<StoreArticleDto> articleList;

    public StoreArticlePush setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public StoreArticlePush setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show up in this
     * notice.
     */
    public StoreArticlePush setArticleList(List<StoreArticleDto> articleList) {
        this.articleList = articleList;
        return this;
    }
}
