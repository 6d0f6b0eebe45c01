/*
 * Response that carries the URL or path string of a group chat's background picture, set through a
 * setter that returns this.
 */
package com.velnetro.risense.packet.user.response.group;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetChatPicRes extends Response {

    //群背景图
    @ApiModelProperty("群聊背景图")
    private String chatPic;

    public GetChatPicRes setChatPic(String chatPic) {
        this.chatPic = chatPic;
        return this;
    }

    public String getChatPic() {
        return chatPic;
    }
}
