/*
 * Receives chat message events: new, received, sent, read, deleted, recalled and revoked messages,
 * plus voice-read marks. It also reports send and download progress as a float with a status
 * string, and errors as an int code with a description. Every callback passes a MyMessage, except
 * onContactUpdate, which passes an id and a MyContact.
 */
package com.cytaza.library_chat_sdk;

import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;

public interface MessageCallback {

    void onNewMessage(MyMessage message);

    void onReceived(MyMessage message);

    void onDeleted(MyMessage message);

    void onSent(MyMessage message);

    void onReceiveError(MyMessage messageId, int errorCode, String description);

    void onSendError(MyMessage messageId, int errorCode, String description);

    void onRead(MyMessage messages);

    void onContactUpdate(String id, MyContact myContact);

    void onFileSent(MyMessage messages);

    void onSendProgress(MyMessage message, float progress, String status);

    void onDownloadProgress(MyMessage messages, float progress, String status);

    void onDownloadError(MyMessage message, int errorCode, String description);

    void onRecalled(MyMessage message);

    void onRevoked(MyMessage message);

    void onVoiceRead(MyMessage message);
}
