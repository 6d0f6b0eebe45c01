/*
 * Wraps one FriendInfoDto list in a Response. The setter stores the reference it is given and
 * returns this for chaining. toString shows the list's own string form, or "null" if it was never
 * set.
 */
package com.cytaza.server.packet.user.response.chat;

import com.velnetro.risense.packet.user.dto.FriendInfoDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetFriendListRes extends Response {

    private List<FriendInfoDto> friendInfoList;

    public List<FriendInfoDto> getFriendInfoList() {
        return friendInfoList;
    }

    public GetFriendListRes setFriendInfoList(List<FriendInfoDto> friendInfoList) {
        this.friendInfoList = friendInfoList;
        return this;
    }

    @Override
    public String toString() {
        return "GetFriendListRes(friendInfoList=" + this.getFriendInfoList() + ")";
    }
}
