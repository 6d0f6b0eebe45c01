/*
 * Renames one group, pairing the group ID with the new name; the setters return this and nothing
 * checks the name.
 */
package com.velnetro.risense.packet.user.request.group;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class RenameGroupRequest extends Request {
    @ApiModelProperty("要改的群ID")
    private Long groupId;
    /**
     * Taken as given, so an empty or null name reaches the reader unchanged.
     */
    @ApiModelProperty("新群名")
    private String newName;

    public RenameGroupRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public RenameGroupRequest setNewName(String newName) {
        this.newName = newName;
        return this;
    }

    public String getNewName() {
        return newName;
    }

    public Long getGroupId() {
        return groupId;
    }
}
