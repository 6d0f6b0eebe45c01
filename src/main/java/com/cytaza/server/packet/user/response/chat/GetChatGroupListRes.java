/*
 * Wraps a list of ChatGroupInfoDto entries. The setter stores the caller's list reference and
 * returns this, and toString embeds the list's own string form, so its output grows with the
 * number of entries.
 */
package com.cytaza.server.packet.user.response.chat;

import com.velnetro.risense.packet.user.dto.ChatGroupInfoDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetChatGroupListRes extends Response {

    private List<ChatGroupInfoDto> chatGroupInfoList;

    public List<ChatGroupInfoDto> getChatGroupInfoList() {
        return chatGroupInfoList;
    }

    public GetChatGroupListRes setChatGroupInfoList(List<ChatGroupInfoDto> chatGroupInfoList) {
        this.chatGroupInfoList = chatGroupInfoList;
        return this;
    }

    @Override
    public String toString() {
        return "GetChatGroupListRes(chatGroupInfoList=" + this.getChatGroupInfoList() + ")";
    }
}
