/*
 * Sets a group's chat background, pairing the group ID with the picture URL; the setters return
 * this for chaining.
 */
package com.velnetro.risense.packet.user.request.group;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class SetGroupBackGroundRequest extends Request {
    @ApiModelProperty("群ID")
    private Long groupId;

    /**
     * Stored as a plain String with no format check, so any text, or null if unset, is passed
     * along.
     */
    @ApiModelProperty("背景picURL")
    private String url;

    public SetGroupBackGroundRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public SetGroupBackGroundRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Long getGroupId() {
        return groupId;
    }
}
