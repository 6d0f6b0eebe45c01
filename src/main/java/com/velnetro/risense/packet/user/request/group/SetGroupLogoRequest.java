/*
 * Changes a group's logo, pairing the group ID with the new logo value; the setters return this,
 * and neither field is checked.
 */
package com.velnetro.risense.packet.user.request.group;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class SetGroupLogoRequest extends Request {
    @ApiModelProperty("要改的群ID")
    private Long groupId;
    @ApiModelProperty("新群头像")
    private String logo;

    public SetGroupLogoRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public SetGroupLogoRequest setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public Long getGroupId() {
        return groupId;
    }
}
