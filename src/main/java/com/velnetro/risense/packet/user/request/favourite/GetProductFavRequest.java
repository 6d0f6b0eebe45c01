/*
 * Adds a search keyword to the paging request inherited from PageRequest; the keyword stays null
 * unless set, and its setter returns this.
 */
package com.velnetro.risense.packet.user.request.favourite;

import com.cytaza.server.packet.user.request.common.PageRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetProductFavRequest extends PageRequest {
    @ApiModelProperty("搜索关键字")
    private String keyWord;

    public GetProductFavRequest setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        return this;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
