/*
 * Voice-call message body: it builds on the type-9 body from MyMessageCallServer and adds only the
 * list preview text and constant answers to the attachment and thumbnail queries, which ignore the
 * message passed in.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

public class MyMessageCall extends MyMessageCallServer {
    /**
     * Parses with a new Gson on each call; null or empty input gives null, and malformed JSON
     * throws JsonSyntaxException.
     */
    public static MyMessageCall parseJsonString(String str) {
        return (new Gson()).fromJson(str, MyMessageCall.class);
    }

    @Override
    public String getMsgAbstract() {
        return "[语音通话]";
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
