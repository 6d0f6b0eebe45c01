/*
 * Carries a search keyword together with a store ID for a store search. Both setters return this
 * so they can be chained.
 */
package com.velnetro.risense.packet.user.request.store;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class SearchStoreRequest extends Request {

    /**
     * Kept as the raw string passed in, with no trimming or null check here.
     */
    @ApiModelProperty("搜索关键词")
    private String keyWord;
    @ApiModelProperty("上号ID")
    private Long storeId;


    public SearchStoreRequest setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        return this;
    }

    public SearchStoreRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public Long getStoreId() {
        return storeId;
    }
}
