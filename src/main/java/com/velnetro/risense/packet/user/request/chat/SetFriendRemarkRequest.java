/*
 * Sets the remark shown for one friend, given that friend's user id and the text. Setters return
 * this for chaining; the remark is stored exactly as given, so an empty string and null stay
 * distinct values.
 */
package com.velnetro.risense.packet.user.request.chat;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class SetFriendRemarkRequest extends Request{
    @ApiModelProperty("要设置的昵称")
    private String remark;
    @ApiModelProperty("目标用户ID")
    private Long targetUid;

    public SetFriendRemarkRequest setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public SetFriendRemarkRequest setTargetUid(Long targetUid) {
        this.targetUid = targetUid;
        return this;
    }

    public Long getTargetUid() {
        return targetUid;
    }

    public String getRemark() {
        return remark;
    }
}
