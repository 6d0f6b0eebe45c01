/*
 * Gson maps the JSON of a server system-message body onto this class; text defaults to "" and the
 * body type is MSG_TYPE_SYSTEM.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgServer;
import com.google.gson.Gson;

/**
 * Description : 系统消息（服务端结构），text 为 HTML
 */
@Keep
public class MyMessageSystemServer extends MyMessageBody {

    protected String text = "";

    public static MyMessageSystemServer parseJsonString(String msgBodyString) {
        // A new Gson is made per call. It builds the object with the no-arg constructor, so a body
        // with no text key keeps "", while input such as "null" returns null.
        return (new Gson()).fromJson(msgBodyString, MyMessageSystemServer.class);
    }

    @Override
    public int getMsgBodyType() {
        return MyMsgServer.MSG_TYPE_SYSTEM;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
