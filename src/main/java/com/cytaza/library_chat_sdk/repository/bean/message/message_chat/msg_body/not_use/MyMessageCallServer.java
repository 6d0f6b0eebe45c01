/*
 * Voice-call body base, parsed from JSON and tagged with body type 9.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.google.gson.Gson;

// message_type = 9 语音通话
public class MyMessageCallServer extends MyMessageBody {
    public static MyMessageCallServer parseJsonString(String str) {
        return (new Gson()).fromJson(str, MyMessageCallServer.class);
    }

    /**
     * Fixed at 9 for every instance, whatever the parsed JSON holds.
     */
    @Override
    public int getMsgBodyType() {
        return 9;
    }
}
