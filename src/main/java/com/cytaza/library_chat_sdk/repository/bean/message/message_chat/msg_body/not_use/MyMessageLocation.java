/*
 * Location message body that declares no fields of its own; it adds the list preview text and
 * constant answers to the file-processing queries on top of MyMessageLocationServer.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

/**
 * 位置消息
 */
public class MyMessageLocation extends MyMessageLocationServer {
    public static MyMessageLocation parseJsonString(String str) {
        return (new Gson()).fromJson(str, MyMessageLocation.class);
    }

    @Override
    public String getMsgAbstract() {
        return "[位置]";
    }

    /**
     * No attachment or thumbnail is fetched for this body: the finished queries answer true and
     * the success queries false for any message passed in.
     */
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
