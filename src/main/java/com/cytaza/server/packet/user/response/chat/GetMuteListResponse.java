/*
 * Returns two lists of Long ids, one for groups and one for friends, each null until its chaining
 * setter runs.
 */
package com.cytaza.server.packet.user.response.chat;

import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetMuteListResponse extends Response {
    private List<Long> groupMuteList;
    private List<Long> friendMuteList;

    public List<Long> getFriendMuteList() {
        return this.friendMuteList;
    }

    public List<Long> getGroupMuteList() {
        return this.groupMuteList;
    }

    public GetMuteListResponse setFriendMuteList(List<Long> friendMuteList) {
        this.friendMuteList = friendMuteList;
        return this;
    }

    public GetMuteListResponse setGroupMuteList(List<Long> groupMuteList) {
        this.groupMuteList = groupMuteList;
        return this;
    }

    public String toString() {
        // Friend ids print before group ids, the reverse of the field declaration order, so log
        // lines show friendMuteList first.
        return "GetMuteListResponse(friendMuteList=" + this.getFriendMuteList() + ", groupMuteList=" + this.getGroupMuteList() + ")";
    }
}
