/*
 * Gson reads the JSON of a server text-message body into this class, whose text defaults to "" and
 * whose body type is MSG_TYPE_TEXT.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgServer;
import com.google.gson.Gson;

/**
 * Description : 文本消息（服务端结构）
 */
@Keep
public class MyMessageTextServer extends MyMessageBody {

    protected String text = "";

    public static MyMessageTextServer parseJsonString(String msgBodyString) {
        // Gson uses the no-arg constructor, so a JSON body lacking text leaves "" in place; a
        // "null" string returns null rather than an object.
        return (new Gson()).fromJson(msgBodyString, MyMessageTextServer.class);
    }

    @Override
    public int getMsgBodyType() {
        return MyMsgServer.MSG_TYPE_TEXT;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
