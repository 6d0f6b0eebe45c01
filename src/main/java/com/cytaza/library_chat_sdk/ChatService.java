package com.cytaza.library_chat_sdk;

import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;

import java.util.List;

/**
 * 服务接口
 */

public interface ChatService {

    /**
     * send message
     *
     * @param toAddress
     * @param groupId
     * @param callback
     */
    public void sendMessage(String toAddress, long groupId, SendCallback callback);

    /**
     * get all contacts
     *
     * @param callback
     */
    public void fetchContacts(ContactsCallback callback);

    /**
     * get contacts by address
     *
     * @param callback
     */
    public void queryContact(String address, ContactCallback callback);

    /**
     * get chat history,sort  by time desc
     *
     * @param pageSize
     * @param startTime ms
     */
    public void fetchHistory(int pageSize, String userId, long startTime, int chatType, HistoryCallback callback);

    /**
     * logout and clear data
     *
     * @param callback
     */
    public void logout(String address, OperationCallback callback);

    public interface SendCallback {
        void onResult(boolean success, String tip);
    }

    public interface ContactsCallback {
        void onContacts(List<MyContact> contacts);
    }

    public interface ContactCallback {
        void onContact(String address, MyContact contact);
    }

    public interface OperationCallback {
        void onResult(boolean success, String tip);
    }

    public interface HistoryCallback {
        void onHistory(List<MyMessage> messages);
    }
}
