package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

/**
 * 用户自定义消息接口类
 */

@Keep
public interface MyCustomMsgBodyInterface {

    /**
     * 自定义消息类型，需要大于 MyMsgServer.MSG_TYPE_CUSTOM 才能被视为自定义消息处理
     *
     * @return 返回自定义消息类型
     */
    int getMessageType();

    /**
     * 解析自定义消息
     *
     * @param attachmentString 自定义消息json字符串
     * @return 解析得到的消息对象，如果当前解析的自定义消息类型不正确，返回空对象null
     */
    MyMessageBody parseJson(String attachmentString);
}
