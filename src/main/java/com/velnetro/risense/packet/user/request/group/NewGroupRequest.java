/*
 * Creates a group from a name, a logo and a list of member user IDs; each setter returns this so
 * the request can be built in one chain.
 */
package com.velnetro.risense.packet.user.request.group;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class NewGroupRequest extends Request {
    @ApiModelProperty("群头像")
    private String groupLogo;
    @ApiModelProperty("群名称")
    private String groupName;
    /**
     * Holds the members given at creation as a list of user IDs; nothing here rejects an empty
     * list, duplicates or null.
     */
    @ApiModelProperty("成员uid")
    private List<Long> uids;

    public NewGroupRequest setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
        return this;
    }

    public NewGroupRequest setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    /**
     * Keeps the caller's list itself, so changes made to it after this call are visible through
     * getUids.
     */
    public NewGroupRequest setUids(List<Long> uids) {
        this.uids = uids;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public List<Long> getUids() {
        return uids;
    }
}
