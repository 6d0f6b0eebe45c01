/*
 * Describes a system notice body: it has no attachment or thumbnail to transfer. The processing
 * checks report nothing needed, processing finished and no success. That way the transfer flow can
 * skip this body.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

@Keep
public class MyMessageSystem extends MyMessageSystemServer {

    public static MyMessageSystem parseJsonString(String msgBodyString) {
        Gson gson = new Gson();
        MyMessageSystem msgBody = gson.fromJson(msgBodyString, MyMessageSystem.class);
        return msgBody;
    }

    @Override
    public String getMsgAbstract() {
        // The summary is a bracketed system-message label followed by the inherited text field.
        return  "[系统消息]"+text;
    }

    @Override
    public boolean isNeedProcessAttachment(MyMessage myMessage) {
        return false;
    }

    @Override
    public boolean isAttachmentProcessSuccess(MyMessage myMessage) {
        return false;
    }

    @Override
    public boolean isAttachmentProcessFinished(MyMessage myMessage) {
        // Reporting finished with no success tells the transfer flow that nothing is pending for
        // this body.
        return true;
    }

    @Override
    public boolean isNeedProcessThumbnail(MyMessage myMessage) {
        return false;
    }

    @Override
    public boolean isThumbnailProcessSuccess(MyMessage myMessage) {
        return false;
    }

    @Override
    public boolean isThumbnailProcessFinished(MyMessage myMessage) {
        return true;
    }
}
