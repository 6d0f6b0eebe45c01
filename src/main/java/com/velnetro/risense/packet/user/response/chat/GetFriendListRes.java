/*
 * Carries a list of FriendInfoDto as a Response. The setter keeps the passed list reference and
 * returns this, so getFriendInfoList returns that same list object, or null if it was never set.
 */
package com.velnetro.risense.packet.user.response.chat;

import com.velnetro.risense.packet.user.dto.FriendInfoDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetFriendListRes extends Response {
    @ApiModelProperty("好友信息列表")
    private List<FriendInfoDto> friendInfoList;

    public GetFriendListRes setFriendInfoList(List<FriendInfoDto> friendInfoList) {
        this.friendInfoList = friendInfoList;
        return this;
    }

    public List<FriendInfoDto> getFriendInfoList() {
        return friendInfoList;
    }
}
