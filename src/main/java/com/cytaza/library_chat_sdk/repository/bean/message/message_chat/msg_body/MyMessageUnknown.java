/*
 * Stands in for a message body whose type this client cannot handle. It carries a fixed notice
 * text, reports body type -1, and opts out of all attachment and thumbnail processing. Its summary
 * is the notice inside square brackets.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

@Keep
public class MyMessageUnknown extends MyMessageBody {

    private String text = "未知类型消息，请升级您的客户端";

    public MyMessageUnknown(){
        // Gson calls this no-argument constructor, so the notice stays in place when the JSON has
        // no text field. A text value in the JSON replaces it.
        text = "未知类型消息，请升级您的客户端";
    }

    public static MyMessageUnknown parseJsonString(String msgBodyString) {
        Gson gson = new Gson();
        MyMessageUnknown msgBody = gson.fromJson(msgBodyString, MyMessageUnknown.class);
        return msgBody;
    }

    @Override
    public String getMsgAbstract() {
        // Example: with text "abc", the summary is "[abc]".
        return  "["+text+"]";
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getMsgBodyType() {
        // -1 sets this body apart from the real types, such as 1 for images and 4 for voice.
        return -1;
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
