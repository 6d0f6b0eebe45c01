/*
 * Request body for a moment that shares a store article: the article ID plus accompanying text,
 * set through chained setters with no validation of either value.
 */
package com.velnetro.risense.packet.user.request.moments;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class NewStoreArticleMomentRequest extends Request {
    @ApiModelProperty("商号文章ID")
    private Long newsId;
    @ApiModelProperty("转发文本")
    private String text;

    public NewStoreArticleMomentRequest setNewsId(Long newsId) {
        this.newsId = newsId;
        return this;
    }

    /**
     * May be left unset; the field then stays null.
     */
    public NewStoreArticleMomentRequest setText(String text) {
        this.text = text;
        return this;
    }

    public Long getNewsId() {
        return newsId;
    }

    public String getText() {
        return text;
    }
}
