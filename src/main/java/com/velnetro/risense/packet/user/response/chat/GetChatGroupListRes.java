/*
 * Carries a list of ChatGroupInfoDto as a Response. The setter stores the given list reference
 * directly and returns this. The getter therefore returns that same list object, or null if the
 * setter was never called.
 */
package com.velnetro.risense.packet.user.response.chat;

import com.velnetro.risense.packet.user.dto.ChatGroupInfoDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetChatGroupListRes extends Response {
    @ApiModelProperty("群信息列表")
    private List<ChatGroupInfoDto> chatGroupInfoList;

    public GetChatGroupListRes setChatGroupInfoList(List<ChatGroupInfoDto> chatGroupInfoList) {
        this.chatGroupInfoList = chatGroupInfoList;
        return this;
    }

    public List<ChatGroupInfoDto> getChatGroupInfoList() {
        return chatGroupInfoList;
    }
}
