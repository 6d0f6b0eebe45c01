/*
 * Implements the chat SDK's service interface by issuing asynchronous HTTP requests through a
 * shared API client and converting each response into SDK beans. Every method builds the client
 * from the application context held by ChatClient, enqueues one request, and reports back only
 * through the supplied callback, on both the response and the failure paths. Contact lookups and
 * contact lists copy server contact models field by field onto MyContact. History entries and each
 * conversation's last message arrive as JSON strings that are parsed as BasicMessage envelopes,
 * and only chat-type envelopes are unwrapped. The class keeps no state of its own.
 */
package com.cytaza.library_chat_ui.chat_client;

import androidx.annotation.NonNull;

import com.cytaza.library_chat_sdk.ChatService;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.BasicMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgServer;
import com.cytaza.library_chat_ui.http.ApiClient;
import com.cytaza.library_chat_ui.retrofit.services.model.ChatSdkInfoApiResponse;
import com.cytaza.library_chat_ui.retrofit.services.model.Contact;
import com.cytaza.library_chat_ui.retrofit.services.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RetrofitChatClient implements ChatService {

    @Override
    public void queryContact(final String uid, final ContactCallback callback) {
        // A null callback returns before any request is built, so no network call is made when
        // nobody would receive the result.
        if (callback == null) {
            return;
        }

        // http 解析
        ApiClient.getInstance(ChatClient.getInstance().getAppContext()).getApiService().getContactInfo(uid).enqueue(new Callback<ChatSdkInfoApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ChatSdkInfoApiResponse> call, @NonNull Response<ChatSdkInfoApiResponse> response) {
                // An HTTP error status, an empty body, or a body without a contact all lead to
                // onContact with null, so callers cannot tell these cases apart; the requested uid
                // is echoed back rather than the server's account id.
                if (response.isSuccessful() && response.body() != null) {
                    Contact contact = response.body().getContact();
                    if (contact != null) {
                        // Only account id, name, avatar and detail are copied here; the unread
                        // count and last-conversation fields are left unset on this MyContact.
                        MyContact myContact = new MyContact();
                        myContact.setContactUid(contact.getAccountId());
                        myContact.setContactName(contact.getName());
                        myContact.setContactAvatar(contact.getAvatar());
                        myContact.setContactDetail(contact.getDetail());
                        callback.onContact(uid, myContact);
                        return;
                    }
                }
                // 返回  null
                callback.onContact(uid, null);
            }

            @Override
            public void onFailure(@NonNull Call<ChatSdkInfoApiResponse> call, @NonNull Throwable throwable) {
                // The failure is printed and then reported like a missing contact, so the callback
                // still fires on a transport error.
                throwable.printStackTrace();
                callback.onContact(uid, null);
            }
        });
    }

    @Override
    public void logout(final String uid, final ChatService.OperationCallback callback) {
        // 调用业务方的接口
        //      请求接口，返回成功
        //      联网错误，仍然返回成功
        ApiClient.getInstance(ChatClient.getInstance().getAppContext()).getApiService().deleteContact(uid).enqueue(new Callback<ChatSdkInfoApiResponse>() {
            @Override
            public void onResponse(Call<ChatSdkInfoApiResponse> call, Response<ChatSdkInfoApiResponse> response) {
                // Success needs both a 2xx status and a non-null body; an error status or an empty
                // body reports false.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onResult(true, uid);
                } else {
                    callback.onResult(false, uid);
                }
            }

            @Override
            public void onFailure(Call<ChatSdkInfoApiResponse> call, Throwable throwable) {
                throwable.printStackTrace();
                // A transport failure reports true, so only an HTTP error status or an empty body
                // makes logout report false.
                callback.onResult(true, uid);
            }
        });
    }

    @Override
    public void fetchHistory(int type, String contactUid, long lastMsgTime, final int amount, final HistoryCallback callback) {
        if (callback == null) {
            return;
        }

        // http 解析
        ApiClient.getInstance(ChatClient.getInstance().getAppContext()).getApiService().getMessageList(contactUid, lastMsgTime, amount).enqueue(new Callback<ChatSdkInfoApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ChatSdkInfoApiResponse> call, @NonNull Response<ChatSdkInfoApiResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<String> strings = response.body().getMessages();
                    if (strings != null) {
                        List<MyMessage> messages = new ArrayList<>();
                        // Each string is parsed on its own; one that fails to parse, or whose
                        // envelope is not chat type, is dropped. Example: three strings where the
                        // second is malformed yield a list of two. The list handed to onHistory
                        // can therefore be shorter than the server's list, or empty, while still
                        // being non-null.
                        for (String str : strings) {
                            try {
                                BasicMessage msg = BasicMessage.parseJsonString(str);
                                if (msg != null) {
                                    if (msg.getBasicMsgType() == BasicMessage.BASIC_MSG_TYPE_CHAT) {
                                        // If the inner JSON parses to null, the setter call below
                                        // throws a NullPointerException that the catch absorbs, so
                                        // only that one message is lost.
                                        MyMessage myMsgServer = MyMessage.parseJsonString(msg.getBasicMsgContentJsonString());
                                        // 置空本地消息 id
                                        myMsgServer.setMsgLocalId("");
                                        messages.add(myMsgServer);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // An empty server list still produces an empty, non-null list; null is
                        // reported only for an HTTP error, an empty body, a missing messages
                        // field, or a transport failure.
                        callback.onHistory(messages);
                        return;
                    }
                }
                // 返回  null
                callback.onHistory(null);
            }

            @Override
            public void onFailure(@NonNull Call<ChatSdkInfoApiResponse> call, @NonNull Throwable throwable) {
                throwable.printStackTrace();
                callback.onHistory(null);
            }
        });

    }

    /**
     * The same string is sent as the request argument and echoed to the callback, letting the
     * caller match each result to what it sent.
     */
    @Override
    public void sendMessage(final String str, long uid, final SendCallback callback) {
        // http 解析
        ApiClient.getInstance(ChatClient.getInstance().getAppContext()).getApiService().readMessages(str, uid).enqueue(new Callback<ChatSdkInfoApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ChatSdkInfoApiResponse> call, @NonNull Response<ChatSdkInfoApiResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Success is judged the same way as in logout: a 2xx status plus a non-null
                    // body.
                    callback.onResult(true, str);
                } else {
                    callback.onResult(false, str);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChatSdkInfoApiResponse> call, @NonNull Throwable throwable) {
                throwable.printStackTrace();
                // A network failure reports false, like an HTTP error status or an empty body.
                callback.onResult(false, str);
            }
        });
    }

    @Override
    public void fetchContacts(final ContactsCallback callback) {
        if (callback == null) {
            return;
        }

        // http 解析
        ApiClient.getInstance(ChatClient.getInstance().getAppContext()).getApiService().getContactList().enqueue(new Callback<ChatSdkInfoApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<ChatSdkInfoApiResponse> call, @NonNull Response<ChatSdkInfoApiResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<RecentContact> contacts = response.body().getContacts();
                    if (contacts != null) {
                        List<MyContact> myContacts = new ArrayList<>();
                        // Every entry is added even when its last message cannot be summarized; in
                        // that case the last-conversation time and content stay unset, and only
                        // name, avatar, uid, detail and unread count are filled.
                        for (RecentContact entry : contacts) {
                            // 遍历处理最近会话列表
                            MyContact conversion = new MyContact();
                            conversion.setContactName(entry.getContact().getName());
                            conversion.setContactAvatar(entry.getContact().getAvatar());
                            conversion.setContactUid(entry.getContact().getAccountId());
                            conversion.setContactDetail(entry.getContact().getDetail());
                            conversion.setContactUnreadCount(entry.getUnReadCount());
                            // 根据消息内容生成摘要
                            try {
                                // A parse failure, a null envelope (which throws on the type
                                // check) or a non-chat type leaves the summary empty; the
                                // exception is printed and the loop moves on to the next entry.
                                BasicMessage message = BasicMessage.parseJsonString(entry.getLastMessage());
                                if (message.getBasicMsgType() == BasicMessage.BASIC_MSG_TYPE_CHAT) {
                                    // server message
                                    MyMsgServer msgServer = MyMessage.parseJsonString(message.getBasicMsgContentJsonString());
                                    // The preview takes its time from the message itself and its
                                    // text from the body's abstract, giving one summary line per
                                    // contact.
                                    conversion.setContactLastConversionTime(msgServer.getMsgTime());
                                    conversion.setContactLastConversionContent(msgServer.getMsgBody().getMsgAbstract());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            myContacts.add(conversion);
                        }
                        // myContacts keeps the server's order, with one element per returned
                        // entry.
                        callback.onContacts(myContacts);
                        return;
                    }
                }
                // 返回  null
                callback.onContacts(null);
            }

            @Override
            public void onFailure(Call<ChatSdkInfoApiResponse> call, Throwable throwable) {
                throwable.printStackTrace();
                // A transport failure is reported as null, the same as an error status or a
                // missing contacts field.
                callback.onContacts(null);
            }
        });

    }
}
