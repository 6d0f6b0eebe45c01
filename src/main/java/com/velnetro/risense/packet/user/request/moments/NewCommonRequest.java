/*
 * Request body for posting a comment on a moment, pairing the comment text with the target moment
 * ID; chained setters store both without checks.
 */
package com.velnetro.risense.packet.user.request.moments;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class NewCommonRequest extends Request {
    @ApiModelProperty("评论内容")
    private String commonText;
    @ApiModelProperty("要评论的朋友圈ID")
    private Long momentId;

    /**
     * Text is kept as given, including null or empty strings.
     */
    public NewCommonRequest setCommonText(String commonText) {
        this.commonText = commonText;
        return this;
    }

    public NewCommonRequest setMomentId(Long momentId) {
        this.momentId = momentId;
        return this;
    }

    public Long getMomentId() {
        return momentId;
    }

    public String getCommonText() {
        return commonText;
    }
}
