/*
 * Parses a location message body with Gson and reports MSG_TYPE_LOC as its type.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgServer;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.google.gson.Gson;

/**
 * 服务器的位置消息结构（message_type = 2，暂时不可用）
 */
public class MyMessageLocationServer extends MyMessageBody {

    /**
     * The class declares no fields of its own, so only the fields inherited from MyMessageBody are
     * filled from the JSON.
     */
    public static MyMessageLocationServer parseJsonString(String str) {
        return (new Gson()).fromJson(str, MyMessageLocationServer.class);
    }

    @Override
    public int getMsgBodyType() {
        return MyMsgServer.MSG_TYPE_LOC;
    }
}
