/*
 * Declares one hook that takes a chat message and a preview flag and returns a boolean.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;

public interface MessageInterceptor {

    boolean interceptMessage(MyMessage message, boolean forcePreview);
}
