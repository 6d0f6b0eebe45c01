/*
 * Declares the Retrofit endpoints of the chat HTTP API. They fetch the contact list, delete or
 * look up one contact by accountId, fetch messages for an account with a lastMessageTime and a
 * count, and mark an account's messages read with a lastMessageTime. Every call returns a Call
 * wrapping ChatSdkInfoApiResponse.
 */
package com.cytaza.library_chat_ui.chat_api;

import com.cytaza.library_chat_ui.retrofit.services.model.ChatSdkInfoApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChatApiService {

    //获取会话列表
    @GET("/api/im/user/contactList")
    Call<ChatSdkInfoApiResponse> getContactList();

    //删除会话
    @GET("/api/im/user/delContact")
    Call<ChatSdkInfoApiResponse> deleteContact(@Query("accountId") String accountId);

    //查询会话信息
    @GET("/api/im/user/contactInfo")
    Call<ChatSdkInfoApiResponse> getContactInfo(@Query("accountId") String accountId);

    @GET("api/im/user/messageList")
    Call<ChatSdkInfoApiResponse> getMessageList(@Query("accountId") String account, @Query("lastMessageTime") long lastMsgTime, @Query("count") int count);

    @GET("/api/im/user/readMessages")
    Call<ChatSdkInfoApiResponse> readMessages(@Query("accountId") String account, @Query("lastMessageTime") long lastMsgTime);

}
