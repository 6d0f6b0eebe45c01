/*
 * Request body for a new moment made of picture URLs and text, both set by chained setters.
 */
package com.velnetro.risense.packet.user.request.moments;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class NewPicTextMomentRequest extends Request {
    @ApiModelProperty("朋友圈图片URLs")
    private List<String> pics;
    @ApiModelProperty("朋友圈文本")
    private String text;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getPics.
     */
    public NewPicTextMomentRequest setPics(List<String> pics) {
        this.pics = pics;
        return this;
    }

    public NewPicTextMomentRequest setText(String text) {
        this.text = text;
        return this;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getText() {
        return text;
    }
}
