/*
 * Bundles three independent lists, of chat groups, friends and stores, into one Response, so a
 * client gets all three in a single reply. Each list has its own setter that returns this, so the
 * lists can be filled in any order, and any list left unset stays null. StoreInfoDto is imported
 * from the com.cytaza.server package, while the other two DTOs come from com.velnetro.risense, so
 * a change to either DTO root affects this shape.
 */
package com.velnetro.risense.packet.user.response.chat;

import com.velnetro.risense.packet.user.dto.ChatGroupInfoDto;
import com.velnetro.risense.packet.user.dto.FriendInfoDto;
import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetDirectoriesInfoRes extends Response {
    @ApiModelProperty("群信息列表")
    private List<ChatGroupInfoDto> chatGroupInfoList;

    @ApiModelProperty("好友列表")
    private List<FriendInfoDto> friendInfoList;

    @ApiModelProperty("商号列表")
    private List<StoreInfoDto> storeInfoList;

    public GetDirectoriesInfoRes setChatGroupInfoList(List<ChatGroupInfoDto> chatGroupInfoList) {
        this.chatGroupInfoList = chatGroupInfoList;
        return this;
    }

    public GetDirectoriesInfoRes setFriendInfoList(List<FriendInfoDto> friendInfoList) {
        this.friendInfoList = friendInfoList;
        return this;
    }

    public GetDirectoriesInfoRes setStoreInfoList(List<StoreInfoDto> storeInfoList) {
        this.storeInfoList = storeInfoList;
        return this;
    }

    public List<ChatGroupInfoDto> getChatGroupInfoList() {
        return chatGroupInfoList;
    }

    public List<FriendInfoDto> getFriendInfoList() {
        return friendInfoList;
    }

    public List<StoreInfoDto> getStoreInfoList() {
        return storeInfoList;
    }
}
