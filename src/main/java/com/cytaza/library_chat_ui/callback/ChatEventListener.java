/*
 * Callback interface through which logout, message arrival (with an associated stranger id) and a
 * change of chat target are reported to an implementer.
 */
package com.cytaza.library_chat_ui.callback;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;

public interface ChatEventListener {
    //退出登陆的时候
    void onLogout();

    //当有消息到来的时候
    void onMessageArrive(MyMessage aMessage, String accociatedStrangerID );

    //切换聊天目标的时候
    void onChattingWithTarget(String targetUid);
}
