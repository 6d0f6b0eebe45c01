package com.velnetro.risense.contract;

import com.cytaza.server.packet.user.response.v2.chat.GetStaffInfoResponse;
import com.cytaza.server.packet.user.response.v2.chat.StoreSimpleInfoResponse;

/**
 * Chat with a store's staff: what the chat screens hear back.
 */
public class ChatContract {

    /** Shop chat: the store of the staff member being chatted with. */
    public interface ChatView {
        void onStoreInfoResult(boolean success, String msg, StoreSimpleInfoResponse response);
    }

    /** Customer-service chat: the staff answering for a store, or the store of a staff member. */
    public interface InfoCallback extends ChatView {
        void onStaffInfoResult(boolean success, String msg, GetStaffInfoResponse response);
    }
}
