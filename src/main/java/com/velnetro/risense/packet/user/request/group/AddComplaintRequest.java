/*
 * Files a complaint against one group, carrying the group ID and the complaint text; setters chain
 * by returning this.
 */
package com.velnetro.risense.packet.user.request.group;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class AddComplaintRequest extends Request {
    @ApiModelProperty("群ID")
    private Long groupId;
    /**
     * Free text with no length or emptiness check here; an unset value reads back as null.
     */
    @ApiModelProperty("投诉理由")
    private String text;

    public AddComplaintRequest setGroupId(Long groupId) {
        this.groupId = groupId;
        return this;
    }

    public AddComplaintRequest setText(String text) {
        this.text = text;
        return this;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getText() {
        return text;
    }
}
