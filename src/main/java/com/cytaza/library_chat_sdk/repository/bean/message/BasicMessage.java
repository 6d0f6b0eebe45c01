/*
 * Outer JSON envelope for a message: an integer type from the BASIC_MSG_TYPE constants plus an
 * untyped content object, both converted to and from JSON with Gson.
 */
package com.cytaza.library_chat_sdk.repository.bean.message;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class BasicMessage {

    public static final int BASIC_MSG_TYPE_CHAT = 0; // 普通聊天消息
    public static final int BASIC_MSG_TYPE_NOTIFY = 1; // 提醒消息
    public static final int BASIC_MSG_TYPE_SYSTEM = 2; // 系统聊天消息
    public static final int BASIC_MSG_TYPE_COMMAND = 3; // 指令消息


    private int basicMsgType; // 枚举基础消息体中的内容类型
    /**
     * After parseJsonString, Gson fills this with generic maps, lists or numbers, so
     * getBasicMsgContentJsonString serializes it again for parsing into a concrete class.
     */
    private Object basicMsgContent; // 下层消息实体

    public static BasicMessage parseJsonString(String jsonString) {
        return new Gson().fromJson(jsonString, BasicMessage.class);
    }

    public Object getBasicMsgContent() {
        return basicMsgContent;
    }

    public String getBasicMsgContentJsonString() {
        return new Gson().toJson(basicMsgContent);
    }

    public int getBasicMsgType() {
        return basicMsgType;
    }

    public String getMessageString() {
        return new Gson().toJson(this);
    }

    public void setBasicMsgContent(Object basicMsgContent) {
        this.basicMsgContent = basicMsgContent;
    }

    public void setBasicMsgType(int basicMsgType) {
        this.basicMsgType = basicMsgType;
    }
}
