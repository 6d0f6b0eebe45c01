/*
 * Pulls the raw msgBody value out of a whole message JSON string and writes it back out as JSON,
 * so the body can be parsed a second time once its concrete type is known.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * 用于 MyMsgServer.parseJsonString，因为 MyMessageBody 在 Gson 解析时没有办法直接解析到 MyMessageText 等具体类型，
 * 所以先把 msgBody 解析为 Object
 */

@Keep
class MyMsgBodyContainer {
    private Object msgBody;

    public static String getMsgBodyString(String jsonString) {
        MyMsgBodyContainer container = (new Gson()).fromJson(jsonString, MyMsgBodyContainer.class);
        return (new Gson()).toJson(container.getMsgBody());
    }

    public Object getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(Object msgBody) {
        this.msgBody = msgBody;
    }
}
