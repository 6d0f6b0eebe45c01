/*
 * Sets the caller's nickname within one group, pairing the group ID with that nickname; the
 * setters return this.
 */
package com.velnetro.risense.packet.user.request.group;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class SetGroupNickNameRequest extends Request {
    @ApiModelProperty("群ID")
    private Long groupId;
    /**
     * Applies to this one group only; nothing here limits its length or rejects null.
     */
    @ApiModelProperty("在本群的昵称")
    private String groupNickName;

    public SetGroupNickNameRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public SetGroupNickNameRequest setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
        return this;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public Long getGroupId() {
        return groupId;
    }
}
