/*
 * Describes a plain text message body: its summary is the text itself, and it has no attachment or
 * thumbnail to transfer. The processing checks report nothing needed, processing finished and no
 * success. That way the transfer flow can skip it.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

@Keep
public class MyMessageText extends MyMessageTextServer{


    public static MyMessageText parseJsonString(String msgBodyString) {
        Gson gson = new Gson();
        MyMessageText msgBody = gson.fromJson(msgBodyString, MyMessageText.class);
        return msgBody;
    }

    @Override
    public String getMsgAbstract() {
        // Returns the inherited text as it is.
        return  text;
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
