/*
 * Static builders that each pair a new, empty message body with a MyMessage created from a fixed
 * type code and 0, leaving the caller to fill the body. The fixed codes are -1 for the unknown
 * fallback and 0 through 7 plus 9 for the built-in bodies. Custom messages take their code from
 * the body class instead, and buildCustomMessage falls back to buildUnknownMessage when it cannot
 * create a usable body.
 */
package com.cytaza.library_chat_sdk.repository.bean.message;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyCustomMsgBodyInterface;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageFile;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageSystem;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageText;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageUnknown;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageVoice;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use.MyMessageCall;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use.MyMessageLocation;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use.MyMessageMoney;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use.MyMessageVideo;

/**
 * 消息构造工厂。
 * 主要用于方便客户端构造各类消息。
 */
@Keep
public class MyMessageFactory {

    /**
     * Type 9 with a MyMessageCall body. The location, money and video builders below likewise use
     * bodies from the not_use package.
     */
    public static MyMessage buildCallMessage() {
        MyMessage message = new MyMessage(9, 0);
        MyMessageCall messageCall = new MyMessageCall();
        message.setMsgBody(messageCall);
        return message;
    }

    /**
     * Creates clz by reflection, which needs an accessible no-argument constructor, and reads the
     * type code from the new body. The body must also extend MyMessageBody, or the cast throws.
     * That failure, like a missing constructor or an abstract class, is caught, printed and
     * answered with an unknown message of type -1. A custom type that reuses a built-in code is
     * not rejected here.
     */
    public static MyMessage buildCustomMessage(Class<? extends MyCustomMsgBodyInterface> clz) {
        try {
            MyCustomMsgBodyInterface mcmbi = clz.newInstance();
            int messageType = mcmbi.getMessageType();
            MyMessage message = new MyMessage(messageType, 0);
            message.setMsgBody((MyMessageBody) mcmbi);
            return message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildUnknownMessage();
    }

    public static MyMessage buildFileMessage() {
        MyMessage message = new MyMessage(3, 0);
        MyMessageFile messageFile = new MyMessageFile();
        message.setMsgBody(messageFile);
        return message;
    }

    public static MyMessage buildImageMessage() {
        MyMessage message = new MyMessage(1, 0);
        MyMessageImg messageImg = new MyMessageImg();
        message.setMsgBody(messageImg);
        return message;
    }

    public static MyMessage buildLocMessage() {
        MyMessage message = new MyMessage(2, 0);
        MyMessageLocation messageLocation = new MyMessageLocation();
        message.setMsgBody(messageLocation);
        return message;
    }

    public static MyMessage buildMoneyMessage() {
        MyMessage message = new MyMessage(6, 0);
        MyMessageMoney messageMoney = new MyMessageMoney();
        message.setMsgBody(messageMoney);
        return message;
    }

    public static MyMessage buildSystemMessage() {
        MyMessage message = new MyMessage(7, 0);
        MyMessageSystem messageSys = new MyMessageSystem();
        message.setMsgBody(messageSys);
        return message;
    }

    /**
     * Type 0 with an empty MyMessageText body.
     */
    public static MyMessage buildTextMessage() {
        MyMessage message = new MyMessage(0, 0);
        MyMessageText messageTxt = new MyMessageText();
        message.setMsgBody(messageTxt);
        return message;
    }

    /**
     * Type -1 with a MyMessageUnknown body; this is also the fallback result of
     * buildCustomMessage.
     */
    public static MyMessage buildUnknownMessage() {
        MyMessage message = new MyMessage(-1, 0);
        MyMessageUnknown messageUnknown = new MyMessageUnknown();
        message.setMsgBody(messageUnknown);
        return message;
    }

    public static MyMessage buildVideoMessage() {
        MyMessage message = new MyMessage(5, 0);
        MyMessageVideo messageVideo = new MyMessageVideo();
        message.setMsgBody(messageVideo);
        return message;
    }

    public static MyMessage buildVoiceMessage() {
        MyMessage message = new MyMessage(4, 0);
        MyMessageVoice messageVoice = new MyMessageVoice();
        message.setMsgBody(messageVoice);
        return message;
    }

}
