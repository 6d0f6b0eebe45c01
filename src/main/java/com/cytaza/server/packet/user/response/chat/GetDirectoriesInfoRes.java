/*
 * Combines three independent lists, one each of ChatGroupInfoDto, FriendInfoDto and StoreInfoDto,
 * into one Response, so a single reply carries all three sections. Each setter stores its list and
 * returns this, letting a handler chain all three calls. Any list not set stays null.
 */
package com.cytaza.server.packet.user.response.chat;

import com.velnetro.risense.packet.user.dto.ChatGroupInfoDto;
import com.velnetro.risense.packet.user.dto.FriendInfoDto;
import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetDirectoriesInfoRes extends Response {

    private List<ChatGroupInfoDto> chatGroupInfoList;
    private List<FriendInfoDto> friendInfoList;
    private List<StoreInfoDto> storeInfoList;

    public List<ChatGroupInfoDto> getChatGroupInfoList() {
        return chatGroupInfoList;
    }

    public List<FriendInfoDto> getFriendInfoList() {
        return friendInfoList;
    }

    public List<StoreInfoDto> getStoreInfoList() {
        return storeInfoList;
    }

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

    @Override
    public String toString() {
        // The three lists print in declaration order. For example, with two groups and five
        // friends set but no store list, the output ends storeInfoList=null rather than showing an
        // empty list.
        return "GetDirectoriesInfoRes(chatGroupInfoList=" + this.getChatGroupInfoList() + ", friendInfoList=" + this.getFriendInfoList() + ", storeInfoList=" + this.getStoreInfoList() + ")";
    }
}
