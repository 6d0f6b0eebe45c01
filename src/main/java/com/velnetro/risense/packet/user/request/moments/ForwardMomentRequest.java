/*
 * Request body naming a moment to forward plus the text attached to it; setters return this, so
 * both values can be set in one chained expression.
 */
package com.velnetro.risense.packet.user.request.moments;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class ForwardMomentRequest extends Request {
    @ApiModelProperty("要转发的朋友圈ID")
    private Long forwardId;
    @ApiModelProperty("转发评论内容")
    private String text;

    public ForwardMomentRequest setForwardId(Long forwardId) {
        this.forwardId = forwardId;
        return this;
    }

    /**
     * Stored as given; null or empty text is not rejected here.
     */
    public ForwardMomentRequest setText(String text) {
        this.text = text;
        return this;
    }

    public Long getForwardId() {
        return forwardId;
    }

    public String getText() {
        return text;
    }
}
