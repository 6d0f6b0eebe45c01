/*
 * Carries an on/off setting toward one target user, as an Integer flag plus that user's id.
 * Setters return this for chaining; nothing here limits the flag to two values, so any Integer or
 * null is stored as given.
 */
package com.velnetro.risense.packet.user.request.chat;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class FriendConfRequest extends Request {
    @ApiModelProperty("开启/关闭")
    private Integer enabled;
    @ApiModelProperty("请求添加的好友ID")
    private Long targetId;

    public FriendConfRequest setEnabled(Integer enabled) {
        this.enabled = enabled;
        return this;
    }

    public FriendConfRequest setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }

    public Long getTargetId() {
        return targetId;
    }

    public Integer getEnabled() {
        return enabled;
    }
}
