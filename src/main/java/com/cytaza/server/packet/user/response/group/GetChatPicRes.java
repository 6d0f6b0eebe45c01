/*
 * Returns one chat picture string to the client. The setter returns this, and toString prints the
 * value, or "null" when it is unset.
 */
package com.cytaza.server.packet.user.response.group;

import com.cytaza.server.packet.user.response.common.Response;

public class GetChatPicRes extends Response {


    private String chatPic;


    public String getChatPic() {
        return chatPic;
    }

    public GetChatPicRes setChatPic(String chatPic) {
        this.chatPic = chatPic;
        return this;
    }

    @Override
    public String toString() {
        return "GetChatPicRes(chatPic=" + getChatPic() + ")";
    }
}
