/*
 * Red-packet message body: adds the list preview text to the type-6 fields of MyMessageMoneyServer
 * and answers every attachment and thumbnail query with a constant, ignoring the message argument.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

/**
 * 红包消息
 */
public class MyMessageMoney extends MyMessageMoneyServer {
    /**
     * Gson fills the inherited money fields by their names; keys missing from the JSON keep the
     * defaults set in MyMessageMoneyServer, such as a count of 1.
     */
    public static MyMessageMoney parseJsonString(String str) {
        return (new Gson()).fromJson(str, MyMessageMoney.class);
    }

    @Override
    public String getMsgAbstract() {
        return "[红包]";
    }

    @Override
    public boolean isNeedProcessAttachment(MyMessage message) {
        return false;
    }

    @Override
    public boolean isAttachmentProcessFinished(MyMessage message) {
        return true;
    }

    @Override
    public boolean isAttachmentProcessSuccess(MyMessage message) {
        return false;
    }

    @Override
    public boolean isNeedProcessThumbnail(MyMessage message) {
        return false;
    }

    @Override
    public boolean isThumbnailProcessFinished(MyMessage message) {
        return true;
    }

    @Override
    public boolean isThumbnailProcessSuccess(MyMessage message) {
        return false;
    }
}
