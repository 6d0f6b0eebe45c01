/*
 * Brief group summary with its name, logo and whether the requesting user belongs to it, filled by
 * chainable setters.
 */
package com.velnetro.risense.packet.user.response.group;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GroupSimpleInfoResponse extends Response {

    @ApiModelProperty("群名称")
    private String groupName;

    @ApiModelProperty("群头像")
    private String groupLogo;

    /**
     * An Integer rather than a boolean, so it can also be null when unset; the setter does not
     * check which values are used.
     */
    @ApiModelProperty("自己是否在这个群")
    private Integer inGroup;

    public GroupSimpleInfoResponse setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
        return this;
    }

    public GroupSimpleInfoResponse setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public GroupSimpleInfoResponse setInGroup(Integer inGroup) {
        this.inGroup = inGroup;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public Integer getInGroup() {
        return inGroup;
    }
}
