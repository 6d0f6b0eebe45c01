package com.cytaza.library_chat_sdk.repository.db_room;

import androidx.room.TypeConverter;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;

/**
 * Stores a message body in the msgBody column as its JSON text. The body's own msgType, written by
 * getBodyString, picks the body class again on read.
 */
public class MessageBodyDbConverter {

    @TypeConverter
    public static String convertToString(MyMessageBody body) {
        return body == null ? null : body.getBodyString();
    }

    @TypeConverter
    public static MyMessageBody revertToMessageBody(String bodyString) {
        return bodyString == null ? null : MyMessage.getMsgBodyByType(bodyString);
    }
}
