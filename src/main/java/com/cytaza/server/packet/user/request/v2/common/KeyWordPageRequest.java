/*
 * Adds a nullable search keyword to the fields inherited from PageRequest.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.request.common.PageRequest;

public class KeyWordPageRequest extends PageRequest {
    /**
     * 搜索关键字
     */
    private String keyWord;


    public String getKeyWord() {
        return keyWord;
    }

    public KeyWordPageRequest setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        return this;
    }

    /**
     * Unlike PageArticleRequest, this embeds super.toString(), so whatever PageRequest's toString
     * returns appears before keyWord.
     */
    @Override
    public String toString() {
        return "KeyWordPageRequest(" +
                "super=" + super.toString() +
                ", keyWord=" + getKeyWord() +
                ")";
    }
}
