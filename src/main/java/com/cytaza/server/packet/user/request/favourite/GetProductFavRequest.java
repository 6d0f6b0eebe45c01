/*
 * Adds a search keyword to the PageRequest base for listing product favourites. The keyword is
 * null until set.
 */
package com.cytaza.server.packet.user.request.favourite;

import com.cytaza.server.packet.user.request.common.PageRequest;

/**
 * @Description 查看产品收藏列表 实体 参数
 **/
public class GetProductFavRequest extends PageRequest {
    /** 搜索关键字 */
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public GetProductFavRequest setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        return this;
    }

    @Override
    public String toString() {
        // Prints only keyWord and does not call super.toString(), so nothing from PageRequest
        // appears.
        return "GetProductFavRequest(keyWord=" + this.getKeyWord() + ")";
    }
}
