package com.cytaza.library_chat_ui.chat_api;

import com.cytaza.library_chat_ui.retrofit.services.model.ChatSdkInfoApiResponse;

import m.b0.e_2;
import m.b0.q;
import m.d_2;

/**
 * Every endpoint answers with the same ChatSdkInfoApiResponse wrapper, so callers must look inside
 * it to tell results apart.
 */
public interface ChatApiService {

    //获取会话列表
    @e_2("/api/im/user/contactList")
    d_2<ChatSdkInfoApiResponse> getContactList();

    //删除会话
    @e_2("/api/im/user/delContact")
    d_2<ChatSdkInfoApiResponse> deleteContact(@q("accountId") String accountId);

    //查询会话信息
    @e_2("/api/im/user/contactInfo")
    d_2<ChatSdkInfoApiResponse> getContactInfo(@q("accountId") String accountId);

    /**
     * Paging takes a time cursor and a page size, both sent as named request values next to the
     * account id.
     */
    @e_2("api/im/user/messageList")
    d_2<ChatSdkInfoApiResponse> getMessageList(@q("accountId") String account, @q("lastMessageTime") long lastMsgTime, @q("count") int count);

    @e_2("/api/im/user/readMessages")
    d_2<ChatSdkInfoApiResponse> readMessages(@q("accountId") String account, @q("lastMessageTime") long lastMsgTime);

}
