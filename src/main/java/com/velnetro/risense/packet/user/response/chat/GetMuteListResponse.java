/*
 * Reports two lists of Long IDs that have notifications muted, one for friends or customer-service
 * contacts and one for groups. Each list is set through its own chaining setter and is null if
 * never set.
 */
package com.velnetro.risense.packet.user.response.chat;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetMuteListResponse extends Response {
    /**
     * Stores the IDs exactly as passed; nothing here sorts them or removes duplicates.
     */
    @ApiModelProperty("好友/客服免打扰列表")
    private List<Long> friendMuteList;

    @ApiModelProperty("群免打扰列表")
    private List<Long> groupMuteList;

    public GetMuteListResponse setFriendMuteList(List<Long> friendMuteList) {
        this.friendMuteList = friendMuteList;
        return this;
    }

    public GetMuteListResponse setGroupMuteList(List<Long> groupMuteList) {
        this.groupMuteList = groupMuteList;
        return this;
    }

    public List<Long> getFriendMuteList() {
        return friendMuteList;
    }

    public List<Long> getGroupMuteList() {
        return groupMuteList;
    }
}
