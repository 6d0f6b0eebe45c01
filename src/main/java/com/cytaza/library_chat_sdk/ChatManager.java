/*
 * Runs a chat client as one shared instance that owns the local store, the contact and message
 * services, the listener lists and a thread pool, and passes messages between them. Outgoing
 * messages go through sendMessage, which stamps, stores and queues each one and runs a
 * MessageSendTask. That task uploads any attachment and thumbnail, sends the payload in up to
 * three attempts and waits for a server id. Incoming messages, delivery states and connection
 * events arrive through the callbacks that setMessageSource installs; they are stored, update
 * contact rows and reach listeners on the main thread. init must run before the other instance
 * methods, because it creates the store and executor that release later closes.
 */
package com.cytaza.library_chat_sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.cytaza.library_chat_sdk.facade.ChatRepository;
import com.cytaza.library_chat_sdk.network.ApiClient;
import com.cytaza.library_chat_sdk.file.api.FileApi;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgUserInfo;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyCustomMsgBodyInterface;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {

    private final static String TAG = ChatManager.class.getSimpleName() + "====";
    /**
     * When true, the manager and its send tasks write progress lines through Log.d; each
     * MessageSendTask copies the value when it is created, so a later change does not reach tasks
     * already queued.
     */
    public static boolean debug;

    /**
     * Local database facade, created in initAccount and closed and set to null by release;
     * getUnreadTotal is the only reader that handles it being null, so the other methods need init
     * to have run.
     */
    private ChatRepository dataStore = null;
    /**
     * Outgoing messages whose send task has not finished. These are the same objects the tasks
     * hold, so writes into them by onSendSuccess and updateMessageStatus are what the polling loop
     * in MessageSendTask.run sees. A copy-on-write list lets tasks remove entries while other
     * threads iterate it.
     */
    private List<MyMessage> pendingMessages = new CopyOnWriteArrayList<>();
    /**
     * Contact and history service given to init; when null, contact fetches answer with no contact
     * and history loading never calls back.
     */
    private ChatService contactSource = null;
    /**
     * Transport for outgoing payloads and source of incoming messages and connection events,
     * installed by setMessageSource.
     */
    private MessageSource messageSource = null;
    private String currentUid = "";
    private String appKey = "";
    private String extra = "";
    /**
     * Contacts older than this are fetched again; the default is 5 × 60 × 1000 = 300000 ms, and
     * zero or a negative value turns expiry off.
     */
    private long contactExpireMillis = 5 * 60 * 1000;
    /**
     * When true, history loading copies sender and recipient names and avatars into stored
     * messages and upserts incoming senders as contacts, instead of collecting ids to fetch.
     */
    private boolean autoSaveMessages = true;
    /**
     * Chooses in ensureSenderContact whether an incoming message's sender info overwrites the
     * stored contact (true) or is only filled in from it (false).
     */
    private boolean updateContactFromMessage = true;
    private Context appContext = null;
    /**
     * The listener lists are static, so they survive init and release and are shared by every
     * caller of the singleton.
     */
    private static List<MessageCallback> messageListeners = new ArrayList<>();
    private static List<ConnectionListener> connectionListeners = new ArrayList<>();
    /**
     * Worker pool for send tasks, sized at twice the processor count, for example 8 threads on 4
     * cores. release shuts it down and init replaces it, so sendMessage needs init to have run
     * after any release.
     */
    public static ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    /**
     * Send tasks still in progress, kept so release can call destroy on each one; a task removes
     * itself only when it reaches its normal end.
     */
    public final static List<Runnable> sendTasks = new CopyOnWriteArrayList<>();
    /**
     * Cached contact of the current user, filled by getCurrentContact and by any contact fetch
     * whose id equals currentUid.
     */
    private MyContact currentContact = null;
    /**
     * loggedIn and connected are written only by the connection callbacks installed in
     * setMessageSource.
     */
    private boolean loggedIn = false;
    private boolean connected = false;
    /**
     * Registry of custom body classes, searched in registration order by parseCustomMessageBody.
     */
    private static List<Class<? extends MyCustomMsgBodyInterface>> customMsgBodyTypes = new ArrayList<>();
    /**
     * Ids with a callback-less contact fetch outstanding, so repeated fetchContact calls for one
     * id start a single request until it answers.
     */
    private List<String> contactsInFlight = new ArrayList<>();

    // 单例实现 静态内部类

    private ChatManager() {
    }

    /**
     * The holder class is initialised on the first call to getInstance, and JVM class
     * initialisation creates the instance once even when calls are concurrent.
     */
    private static class SingletonHolder {
        private static final ChatManager INSTANCE = new ChatManager();
    }

    public static ChatManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Rejects a class that is already registered, then runs hasMessageType over the registry plus
     * the new class. For example, once a body with type 60 is registered, another class returning
     * 60 throws; a class returning 50 throws even when it is the first, because IDs up to 50 are
     * refused.
     */
    public static void registerCustomMsgBody(Class<? extends MyCustomMsgBodyInterface> customMsgBody) throws Exception {
        if (customMsgBodyTypes.contains(customMsgBody)) {
            throw new Exception("消息类型已经存在！！！" + customMsgBody.getSimpleName());
        }
        if (hasMessageType(customMsgBody)) {
            throw new Exception("消息类型ID已经存在！！！" + customMsgBody.getSimpleName());
        }
        customMsgBodyTypes.add(customMsgBody);
    }

    /**
     * Checks the listed classes and the new one, where they are MyMessageBody. It returns true on a
     * repeated type ID, or on any ID of 50 or below. Classes that cannot be instantiated are
     * skipped.
     */
    private static boolean hasMessageType(Class<? extends MyCustomMsgBodyInterface> customMsgBody) {
        // The check runs on a copy that includes the new class, so a rejected class never enters
        // the registry.
        List<Class<? extends MyCustomMsgBodyInterface>> candidates = new ArrayList<>(customMsgBodyTypes);
        candidates.add(customMsgBody);
        if (candidates.size() <= 0) {
            return false;
        }
        // Type IDs seen so far in this pass; each candidate's ID is compared with the earlier
        // ones.
        List<Integer> messageTypes = new ArrayList<>();
        for (Class msgBody : candidates) {
            try {
                // Each class is instantiated through its no-argument constructor only to read its
                // type ID; a class that throws IllegalAccessException or InstantiationException is
                // logged and skipped.
                MyCustomMsgBodyInterface customMsgBodyInterface = (MyCustomMsgBodyInterface) msgBody.newInstance();
                // Only bodies that are also MyMessageBody are checked, so other implementers are
                // accepted without an ID test.
                if (customMsgBodyInterface instanceof MyMessageBody) {
                    if (messageTypes.contains(customMsgBodyInterface.getMessageType())) {
                        return true;
                    } else if (customMsgBodyInterface.getMessageType() <= 50) {
                        return true;
                    } else {
                        messageTypes.add(customMsgBodyInterface.getMessageType());
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Creates an instance of each registered class in turn and lets the first one whose type
     * equals msgType parse the JSON. It returns null when no registered type matches, for example
     * msgType 70 with only type 60 registered; a class that cannot be instantiated is skipped.
     */
    public static MyMessageBody parseCustomMessageBody(String jsonContent, int msgType) {
        for (Class msgTypeClazz : customMsgBodyTypes) {
            try {
                MyCustomMsgBodyInterface msgBody = (MyCustomMsgBodyInterface) msgTypeClazz.newInstance();
                if (msgBody.getMessageType() == msgType) {
                    return msgBody.parseJson(jsonContent);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Adds the listener once; null and an already registered listener are ignored, so a single
     * removeMessageListener call takes it out.
     */
    public static void addMessageListener(MessageCallback listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public static void removeMessageListener(MessageCallback listener) {
        messageListeners.remove(listener);
    }

    /**
     * Same rules as addMessageListener: null and an already registered listener are ignored.
     */
    public static void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public static void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }


    /**
     * Passes the given string to ApiClient.setBaseUrl.
     */
    public static void logInfo(String loggingToken) {
        ApiClient.setBaseUrl(loggingToken);
    }

    /**
     * With the default window of 300000 ms, a contact stamped 360000 ms ago is expired (360000 >
     * 300000), but one stamped exactly 300000 ms ago is not, because the comparison is strict.
     */
    private boolean isContactExpired(MyContact contact) {
        if (contactExpireMillis <= 0)
            return false;
        return System.currentTimeMillis() - contact.getContactUpdateTime() > contactExpireMillis;
    }

    /**
     * Asks the contact service for its list, stamps each contact with the current time so the
     * expiry check treats it as fresh, and saves it. Without a contact service nothing happens.
     */
    private void refreshContacts(boolean preserveUnread) {
        if (contactSource != null) {
            contactSource.fetchContacts(contacts -> {
                if (contacts != null) {
                    for (MyContact contact : contacts) {
                        contact.setContactUpdateTime(System.currentTimeMillis());
                        if (preserveUnread) {
                            MyContact local = getContact(contact.getContactUid());
                            if (local != null && local.getContactUnreadCount() != 0) {
                                // With preserveUnread, the stored unread count is added to the
                                // fetched one, for example 2 from the service plus 3 stored gives
                                // 5.
                                contact.setContactUnreadCount(contact.getContactUnreadCount() + local.getContactUnreadCount());
                            }
                        }
                        dataStore.saveContact(contact);
                    }
                }
            });
        }
    }

    public MyMessage findMessageByLocalId(String localId) {
        return dataStore.getMessageByLocalId(localId);
    }

    public MyMessage findMessageByServerId(String serverId) {
        return dataStore.getMessageByServerId(serverId);
    }

    public String getMessageLocalId(String msgServerId) {
        return dataStore.getMessageLocalIdByServerId(msgServerId);
    }

    public void insertContact(MyContact contact) {
        dataStore.insertContact(contact);
    }

    /**
     * Passes type straight to the store's changeContactUnreadCount for that contact; the
     * incoming-message handler calls it with 1 for each message's target.
     */
    public void setContactType(String contactUid, int type) {
        dataStore.changeContactUnreadCount(contactUid, type);
    }

    /**
     * Reconciles contacts for a batch of messages in one of two modes. With preserveUnread false,
     * it asks ensureSenderContact about each message without fetching and returns the distinct
     * uids whose contact is missing or expired, for the caller to fetch later. With true, it
     * upserts each incoming sender from the message's own name and avatar and returns an empty
     * list. A null list gives an empty result.
     */
    public List<String> ensureContactsForMessages(List<MyMessage> messages, boolean preserveUnread) {
        List<String> missingUids = new ArrayList<>();
        if (messages != null) {
            for (MyMessage message : messages) {
                if (!preserveUnread) {
                    String missingUid = ensureSenderContact(message, false);
                    // An empty string means nothing was missing; the contains check keeps each uid
                    // once even when several messages share a sender.
                    if (!TextUtils.isEmpty(missingUid) && !missingUids.contains(missingUid)) {
                        missingUids.add(missingUid);
                    }
                } else {
                    if (message.isMsgIsIncoming()) {
                        MyMsgUserInfo fromUid = message.getMsgFrom();
                        MyContact contact = getContact(fromUid.getAccountId());
                        if (contact == null) {
                            contact = new MyContact();
                        }
                        contact.setContactUid(fromUid.getAccountId());
                        contact.setContactAvatar(fromUid.getAvatar());
                        contact.setContactName(fromUid.getName());
                        // A cid of 0 marks a contact with no stored row yet, so it is inserted;
                        // otherwise the existing row is saved over.
                        if (contact.getCidSafe() == 0) {
                            insertContact(contact);
                        } else {
                            updateContact(contact);
                        }
                    }
                }
            }
        }
        return missingUids;
    }

    /**
     * A message still in the sending state but absent from pendingMessages is not tracked by any
     * running send in this manager, for example one left behind when init cleared the pending
     * list. Such messages are persisted as failed, and the same list is returned with statuses
     * changed in place. The scan is nested, so its cost is list size times pending count.
     */
    private List<MyMessage> markStaleMessagesFailed(List<MyMessage> messages) {
        for (MyMessage message : messages) {
            boolean found = false;
            for (MyMessage current : pendingMessages) {
                if (current.getMsgLocalId().equals(message.getMsgLocalId())) {
                    found = true;
                    break;
                }
            }
            // 不在发送队列中却仍是发送中状态(0)的消息，标记为发送失败(2)
            if (!found && message.getMsgStatus() == MyMessage.MSG_STATUS_SENDING) {
                message.setMsgStatus(MyMessage.MSG_STATUS_FAILED);
                updateMessageStatus(message);
            }
        }
        return messages;
    }

    /**
     * Reads a page of stored messages for one chat, bounded by lastMsgTime and pageSize, then
     * marks untracked sending messages as failed before returning them.
     */
    public List<MyMessage> queryMessages(int chatType, String contactUid, long lastMsgTime, int pageSize) {
        List<MyMessage> messages = dataStore.getMessagesByChatTypeAndPage(chatType, contactUid, currentUid, lastMsgTime, pageSize);
        markStaleMessagesFailed(messages);
        return messages;
    }

    /**
     * Inserts the message into the store and writes the returned row id back onto the same object.
     */
    public void assignDbId(MyMessage message) {
        long msgDbId = dataStore.insertMessage(message);
        message.setMsgDbId(msgDbId);
    }

    public FileApi getContactDao() {
        return dataStore.getChatService();
    }

    /**
     * A fetch with a callback always sends a request; fetchContact, which passes no callback, is
     * deduplicated through contactsInFlight.
     */
    public void fetchContactWithCallback(String contactId, ChatService.ContactCallback callback) {
        fetchContactInternal(contactId, callback);
    }

    public void fetchContact(String contactId) {
        fetchContactInternal(contactId, null);
    }

    public void updateContact(MyContact contact) {
        dataStore.saveContact(contact);
    }

    public LiveData<List<MyContact>> getContactsLiveData() {
        return dataStore.getAllRecentContactsLiveData();
    }

    public LiveData<List<MyContact>> getContactsByType(int type) {
        return dataStore.getRecentContactsLiveData(type);
    }

    public void syncConversations() {
        dataStore.clearAllUnreadCount();
    }

    /**
     * Clears the stored last conversation time and text to 0 and empty, then calls the contact
     * service's logout for that id and ignores the result.
     */
    public void closeConversation(String contactId) {
        dataStore.updateLastConversionTimeAndContent(contactId, 0, "");
        if (contactSource != null) {
            contactSource.logout(contactId, (status, message) -> {
            });
        }
    }

    /**
     * The contact service's sendMessage is called with the id and the current time only when the
     * store has unread messages for that contact and a service is set; the stored unread count is
     * cleared either way.
     */
    public void markRead(String contactId) {
        if (dataStore.getUnreadMessageCountByUid(contactId) > 0 && contactSource != null) {
            contactSource.sendMessage(contactId, System.currentTimeMillis(), (status, message) -> {
            });
        }
        dataStore.clearContactUnreadCount(contactId);
    }

    public void setUpdateContactFromMessage(boolean enabled) {
        this.updateContactFromMessage = enabled;
    }

    public MyContact getContact(String uid) {
        return dataStore.getContactByUid(uid);
    }

    /**
     * On a cache miss it starts a fetch of the current user and returns whatever the store already
     * holds, which may be null. The cache is filled here from the store and again when
     * fetchContactInternal receives the fetched contact.
     */
    public MyContact getCurrentContact() {
        if (currentContact == null) {
            fetchContact(currentUid);
            MyContact current = getContact(currentUid);
            currentContact = current;
            return current;
        }
        return currentContact;
    }


    /**
     * Returns 0 when no store exists, that is before init or after release.
     */
    public long getUnreadTotal() {
        return dataStore == null ? 0 : dataStore.getTotalUnreadMessagesCount();
    }

    public long getUnreadCount(String contactId) {
        return dataStore.getUnreadMessageCountByUid(contactId);
    }

    public String getCurrentUid() {
        return currentUid;
    }


    public void updateContactFlag(String contactUid, boolean pinned) {
        dataStore.setContactSticky(contactUid, pinned);
    }

    /**
     * Persists the status by local id when the message has one and by server id otherwise, then
     * copies it onto the matching pending copy so a running send task sees it. A pending copy
     * matches by server id when it has one, or by local id, and only the first match is updated.
     */
    public void updateMessageStatus(MyMessage message) {
        if (TextUtils.isEmpty(message.getMsgLocalId())) {
            dataStore.updateMessageStatusByServerId(message.getMsgServerID(), message.getMsgStatus(), currentUid);
        } else {
            dataStore.updateMessageStatus(message.getMsgLocalId(), message.getMsgStatus(), currentUid);
        }
        for (MyMessage current : pendingMessages) {
            if ((!TextUtils.isEmpty(current.getMsgServerID()) && current.getMsgServerID().equals(message.getMsgServerID())) || current.getMsgLocalId().equals(message.getMsgLocalId())) {
                current.setMsgStatus(message.getMsgStatus());
                break;
            }
        }
    }

    /**
     * Upserts the conversation row for the message's target with the body's abstract and the
     * message time, and fetches that contact again when an incoming message finds it expired. For
     * an incoming message that is not a single chat, the sender also gets a contact row, written
     * with empty last text and time 0, and is fetched when expired.
     */
    public void updateConversation(@NonNull MyMessage message) {
        MyContact contact = dataStore.getContactByUid(message.getTargetUid());
        if (contact == null) {
            contact = new MyContact();
        }
        contact.setContactUid(message.getTargetUid());
        // The body must be present, since its abstract becomes the last conversation text.
        contact.setContactLastConversionContent(message.getMsgBody().getMsgAbstract());
        contact.setContactLastConversionTime(message.getMsgTime());
        if (contact.getCidSafe() == 0) {
            insertContact(contact);
        } else {
            updateContact(contact);
        }
        if (message.isMsgIsIncoming() && isContactExpired(contact)) {
            fetchContact(contact.getContactUid());
        }
        if (message.isMsgIsIncoming() && !message.isSingleChatMessage()) {
            String msgFromUid = message.getMsgFromUid();
            MyContact fromContact = dataStore.getContactByUid(msgFromUid);
            if (fromContact == null) {
                fromContact = new MyContact();
            }
            fromContact.setContactUid(msgFromUid);
            fromContact.setContactLastConversionContent("");
            fromContact.setContactLastConversionTime(0);
            if (fromContact.getCidSafe() == 0) {
                insertContact(fromContact);
            } else {
                updateContact(fromContact);
            }
            if (isContactExpired(fromContact)) {
                fetchContact(fromContact.getContactUid());
            }
        }
    }

    /**
     * Turns a draft into an outgoing message and starts its delivery. The sender id is set to
     * currentUid, and the name and avatar come from the current user's contact when one is known;
     * the message service may then replace the sender info. A fresh local id, a time when none was
     * set and the sending status are stamped, then the message is stored and queued. Listeners get
     * onDeleted on the main thread, and a MessageSendTask runs on the executor. It returns true
     * once the task is queued.
     */
    public boolean sendMessage(MyMessage message, boolean alreadyProcessed) {
        message.setMsgIsIncoming(false);
        MyMsgUserInfo from = message.getMsgFrom();
        if (from == null) {
            from = new MyMsgUserInfo();
        }
        from.setAccountId(currentUid);
        MyContact currentContact = getCurrentContact();
        if (currentContact != null) {
            from.setAvatar(currentContact.getContactAvatar());
            from.setName(currentContact.getName());
        }
        message.setMsgFrom(from);
        // For an outgoing message this fills a blank sender name and avatar from the stored sender
        // contact, and fetches the recipient's contact when it is missing or expired.
        ensureSenderContact(message, true);
        if (messageSource != null) {
            MyMsgUserInfo converted = messageSource.toUserInfo(message);
            if (converted != null) {
                message.setMsgFrom(converted);
            }
        }
        // The local id is the 32 hex characters of a random UUID without dashes, followed by the
        // current epoch milliseconds, for example 32 characters plus 13 digits for 45 in all.
        message.setMsgLocalId(UUID.randomUUID().toString().replaceAll("-", "") + System.currentTimeMillis());
        if (message.getMsgTime() == 0) {
            message.setMsgTime(System.currentTimeMillis());
        }
        message.setMsgStatus(MyMessage.MSG_STATUS_SENDING);
        // The message joins pendingMessages before its row is written, so a concurrent
        // queryMessages does not mark it failed.
        pendingMessages.add(message);
        assignDbId(message);
        // Listener calls are posted to the main looper, so listeners run on the UI thread whatever
        // thread called sendMessage.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (MessageCallback listener : messageListeners) {
                    try {
                        listener.onDeleted(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        MessageSendTask task = new MessageSendTask(message);
        // The task is put in sendTasks before it is submitted, so release can destroy it even
        // before it starts.
        sendTasks.add(task);
        executor.execute(task);
        // The conversation row is updated last, after the send has already started on a worker
        // thread.
        updateConversation(message);
        return true;
    }

    public void setContactExpireMillis(long millis) {
        this.contactExpireMillis = millis;
    }

    public void setAutoSaveMessages(boolean enabled) {
        this.autoSaveMessages = enabled;
    }

    /**
     * Hands the message to the message service's sendMessage when one is set, then marks the
     * received messages of that chat as read in the store for the current user.
     */
    @Deprecated
    public void deleteMessage(MyMessage message) {
        if (messageSource != null) {
            messageSource.sendMessage(message);
        }
        dataStore.setReceivedMessageAsRead(message.getMsgChatType(), message.getTargetUid(), currentUid);
    }

    @Deprecated
    public void deleteConversation(int chatType, String targetUid) {
        dataStore.setReceivedMessageAsRead(chatType, targetUid, currentUid);
    }


    /**
     * Stores the service and installs an ack listener and a connection callback on it; passing
     * null just clears the field and does not touch the previous service.
     */
    public void setMessageSource(MessageSource service) {
        this.messageSource = service;
        if (service == null) {
            return;
        }
        service.setAckListener(new MessageSource.AckListener() {
            @Override
            public void onResult(String msgId, int chatType, String messageString) {
                MyMessage message = MyMessage.parseJsonString(messageString);
                message.setMsgIsIncoming(true);
                assignDbId(message);
                // Downloads start after the row is inserted, so saveAttachmentResult has a row to
                // update, keyed by server id when the message has one.
                if (message.isNeedProcessThumbnail()) {
                    message.getMsgBody().doProcessThumbnail(message, true, new MyMessageBody.MessageAttachmentProcessCallback() {
                        @Override
                        public void onAttachmentProcessing(MyMessage message, float p, String msg) {
                            if (debug)
                                Log.d(TAG, "onAttachmentProcessing: =============收到消息，自动下载缩略图=======" + p);
                        }

                        @Override
                        public void onAttachmentProcessFinish(MyMessage message, int code, String resultStr, String msg) {
                            if (debug)
                                Log.d(TAG, "onAttachmentProcessFinish: ========缩略图自动下载完毕，结果===" + msg);
                            saveAttachmentResult(message);
                        }
                    });
                }
                // Attachments are downloaded on arrival only when the message allows
                // auto-download, while the thumbnail needs only isNeedProcessThumbnail.
                if (message.isNeedProcessAttachment() && message.isCanAutoDownloadAttachment()) {
                    message.getMsgBody().doProcessAttachment(message, true, new MyMessageBody.MessageAttachmentProcessCallback() {
                        @Override
                        public void onAttachmentProcessing(MyMessage message, float p, String msg) {
                            if (debug)
                                Log.d(TAG, "onAttachmentProcessing: =============收到消息，自动下载附件=======" + p);
                        }

                        @Override
                        public void onAttachmentProcessFinish(MyMessage message, int code, String resultStr, String msg) {
                            if (debug)
                                Log.d(TAG, "onAttachmentProcessFinish: ========附件自动下载完毕，结果===" + msg);
                            saveAttachmentResult(message);
                        }
                    });
                }
                updateConversation(message);
                // Passes 1 through setContactType to the store's changeContactUnreadCount for the
                // target contact.
                setContactType(message.getTargetUid(), 1);
                // With fetching on, a missing or expired sender contact is requested right away
                // instead of being returned.
                ensureSenderContact(message, true);
                for (final MessageCallback listener : messageListeners) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                listener.onNewMessage(message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            // Looks up the message by local id, falling back to server id, and reports its new
            // state: delivered goes to onFileSent and read goes to onRead. Any other state, or a
            // message not found in the store, notifies nobody.
            @Override
            public void onFailure(String localId, String serverId, int currentState) {
                MyMessage target = findMessageByLocalId(localId);
                if (target == null) {
                    target = findMessageByServerId(serverId);
                }
                if (target != null) {
                    for (final MessageCallback listener : messageListeners) {
                        // A final copy of the reference is needed because target is reassigned
                        // above, and the anonymous Runnable can only capture effectively final
                        // locals.
                        MyMessage finalTarget = target;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    switch (currentState) {
                                        case MyMessage.MSG_STATUS_DELIVERED: {
                                            listener.onFileSent(finalTarget);
                                        }
                                        break;
                                        case MyMessage.MSG_STATUS_READ: {
                                            listener.onRead(finalTarget);
                                        }
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
        service.setConnectionCallback(new MessageSource.ConnectionCallback() {
            @Override
            public void onConnected() {
                // The flag changes on the callback thread; listeners are told afterwards on the
                // main thread.
                connected = true;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (final ConnectionListener listener : connectionListeners) {
                            try {
                                listener.onConnected();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onConnectionLost() {
                connected = false;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (final ConnectionListener listener : connectionListeners) {
                            try {
                                listener.onConnectionLost();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            // On login the stored unread counts are cleared first, listeners are told, then the
            // contact list is refreshed with preserveUnread on and the current user's contact is
            // fetched.
            @Override
            public void onLogin(String uid) {
                loggedIn = true;
                syncConversations();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (final ConnectionListener listener : connectionListeners) {
                            try {
                                listener.onLogin(uid);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                refreshContacts(true);
                fetchContact(currentUid);
            }

            @Override
            public void onLogout(boolean removedUser, String msg, String extra) {
                loggedIn = false;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (final ConnectionListener listener : connectionListeners) {
                            try {
                                listener.onLogout(removedUser, msg, extra);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Replaces the account fields and opens a new store for them; it casts appContext to
     * Application, so init must have set appContext first.
     */
    public void initAccount(String currentUid, String appKey, String extra) {
        this.currentUid = currentUid;
        this.appKey = appKey;
        this.extra = extra;
        dataStore = new ChatRepository((Application) appContext, currentUid, appKey, extra);
    }

    /**
     * Ends any previous session through release, then sets up a new one: the application context,
     * the contact service, empty pending and task lists, a new executor because a shut-down pool
     * rejects tasks, and finally the store through initAccount.
     */
    public void init(Context applicationContext, String currentUid, String appKey, String extra, ChatService contactSource) {
        release();
        // The application-level context is kept instead of the caller's, so the long-lived
        // singleton does not hold a shorter-lived context; if that is null, the given context is
        // used.
        appContext = applicationContext.getApplicationContext();
        if (appContext == null)
            appContext = applicationContext;
        this.contactSource = contactSource;
        // Messages left in the sending state by the old session leave the pending list here, so
        // the next queryMessages marks them failed.
        pendingMessages.clear();
        sendTasks.clear();
        executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
        initAccount(currentUid, appKey, extra);
    }


    /**
     * Asks the contact service for one contact and merges the answer into the store, then tells
     * listeners through onContactUpdate. Without a callback, the id is tracked in contactsInFlight
     * and a second request for it is dropped until the answer arrives; with a callback there is no
     * deduplication. Without a service, the callback gets the id and a null contact at once.
     */
    public void fetchContactInternal(String contactId, ChatService.ContactCallback callback) {
        if (contactSource != null) {
            if (callback == null) {
                if (contactsInFlight.contains(contactId))
                    return;
                contactsInFlight.add(contactId);
            }
            contactSource.queryContact(contactId, (contact, info) -> {
                if (info != null) {
                    // The existing row's cid and last conversation time and text are copied onto
                    // the fetched contact, so the save replaces profile data without losing
                    // conversation state.
                    MyContact existing = dataStore.getContactByUid(contact);
                    if (existing == null) {
                        insertContact(info);
                    } else {
                        info.setCid(existing.getCidSafe());
                        info.setContactLastConversionTime(existing.getContactLastConversionTime());
                        info.setContactLastConversionContent(existing.getContactLastConversionContent());
                        updateContact(info);
                    }
                    for (MessageCallback listener : messageListeners) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onContactUpdate(contact, info);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                // When the id is the current user, the cache is replaced even by a null answer.
                if (contactId.equals(currentUid)) {
                    currentContact = info;
                }
                if (callback != null) {
                    callback.onContact(contact, info);
                }
                // Runs after the caller's callback; the id is removed even when it was never added
                // because a callback was given.
                contactsInFlight.remove(contactId);
            });
        } else {
            if (callback != null) {
                callback.onContact(contactId, null);
            }
            contactsInFlight.remove(contactId);
        }
    }

    /**
     * Writes a message's body string back after an attachment or thumbnail download, keyed by
     * server id when known, otherwise by local id for the current user.
     */
    public void saveAttachmentResult(MyMessage message) {
        if (!TextUtils.isEmpty(message.getMsgServerID())) {
            dataStore.updateMessageBodyByServerId(message.getMsgServerID(), message.getMsgBody().getBodyString());
        } else {
            dataStore.updateMessageBodyByLocalId(message.getMsgLocalId(), message.getMsgBody().getBodyString(), currentUid);
        }
    }


    /**
     * Records the server's acknowledgement of a send: the stored row gets the server id, status
     * and time by local id, and the matching pending copy gets the same values. onSendSuccess is
     * the manager method that writes the server id onto that copy, and that write ends the polling
     * loop in the message's send task.
     */
    public void onSendSuccess(String localId, String serverId, long timestamp, int status) {
        dataStore.updateMessageServerIdAndStatusAndTime(localId, serverId, timestamp, status, currentUid);
        for (MyMessage msg : pendingMessages) {
            if (msg.getMsgLocalId().equals(localId)) {
                msg.setMsgServerID(serverId);
                msg.setMsgStatus(status);
                msg.setMsgTime(timestamp);
                break;
            }
        }
    }

    /**
     * Updates the stored status by server id, then copies it onto the first pending copy with that
     * server id; pending copies that still have no server id are never matched.
     */
    public void updateStatusByServerId(String serverId, int status) {
        dataStore.updateMessageStatusByServerId(serverId, status, currentUid);
        for (MyMessage msg : pendingMessages) {
            if (!TextUtils.isEmpty(msg.getMsgServerID()) && msg.getMsgServerID().equals(serverId)) {
                msg.setMsgStatus(status);
                break;
            }
        }
    }

    /**
     * Merges one message from history into the store. A message without a server id is skipped. An
     * unknown message is stored and marked incoming unless its sender is the current user. A known
     * one only moves its status forward: stored 1 and fetched 3 becomes 3, while fetched 1 against
     * stored 3 changes nothing.
     */
    public void mergeIncomingMessage(MyMessage message) {
        if (TextUtils.isEmpty(message.getMsgServerID()))
            return;
        MyMessage existing = findMessageByServerId(message.getMsgServerID());
        if (existing == null) {
            if (message.getMsgFromUid().equals(currentUid)) {
                message.setMsgIsIncoming(false);
            } else {
                message.setMsgIsIncoming(true);
            }
            assignDbId(message);
        } else if (message.getMsgStatus() > existing.getMsgStatus()) {
            existing.setMsgStatus(message.getMsgStatus());
            updateMessageStatus(existing);
        }
    }

    /**
     * Loads a page of history from the contact service, merges it into the store, then answers
     * with the page read back from the store rather than the list from the service, so stored
     * messages and corrected statuses are included. A null callback returns at once, and without a
     * contact service the callback is never called.
     */
    public void loadHistoryMessages(int chatType, String contactUid, long lastMsgTime, int pageSize, MessageListCallback callback) {
        if (callback == null)
            return;
        if (contactSource != null) {
            contactSource.fetchHistory(chatType, contactUid, lastMsgTime, pageSize, new ChatService.HistoryCallback() {
                @Override
                public void onHistory(List<MyMessage> messages) {
                    if (messages != null) {
                        for (MyMessage message : messages) {
                            mergeIncomingMessage(message);
                            if (autoSaveMessages) {
                                // Names and avatars of both ends are copied into stored rows by
                                // server id, which requires getMsgFrom and getMsgTo to be
                                // non-null.
                                dataStore.updateMessageContactInfoByServerId(message.getMsgServerID(), message.getMsgFrom().getName(), message.getMsgFrom().getAvatar(), message.getMsgTo().getName(), message.getMsgTo().getAvatar());
                            }
                        }
                    }
                    // autoSaveMessages chooses the mode: true upserts senders and returns no ids,
                    // false returns the ids of contacts to fetch.
                    List<String> missingUids = ensureContactsForMessages(messages, autoSaveMessages);
                    List<MyMessage> result = queryMessages(chatType, contactUid, lastMsgTime, pageSize);
                    callback.onMessagesLoaded(result);
                    if (missingUids != null && missingUids.size() > 0) {
                        // 稍后再拉取缺失的联系人信息
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for (String uid : missingUids) {
                                    fetchContact(uid);
                                }
                            }
                        }, 100);
                    }
                }
            });
        }
    }

    /**
     * Reconciles a message's sender or recipient with the stored contacts and returns the one uid
     * that still needs a fetch, or an empty string. Incoming: with updateContactFromMessage, the
     * message's sender name and avatar overwrite the stored contact; without it, blank fields in
     * the message are filled from the store and the sender is reported when missing or expired.
     * Outgoing: blank sender fields are filled from the sender's contact, and the recipient is
     * reported when missing or expired. fetchMissingContacts also starts the fetch.
     */
    public String ensureSenderContact(MyMessage message, boolean fetchMissingContacts) {
        String missingContactUid = "";
        if (message.isMsgIsIncoming()) {
            MyMsgUserInfo from = message.getMsgFrom();
            MyContact contact = getContact(message.getMsgFromUid());
            if (updateContactFromMessage) {
                if (contact == null) {
                    contact = new MyContact();
                }
                // Message data wins here even when its name or avatar is empty, so the stored
                // contact takes on those empty values.
                contact.setContactUid(from.getAccountId());
                contact.setContactAvatar(from.getAvatar());
                contact.setContactName(from.getName());
                if (contact.getCidSafe() == 0) {
                    insertContact(contact);
                } else {
                    updateContact(contact);
                }
            } else {
                if (contact != null) {
                    if (TextUtils.isEmpty(from.getAvatar())) {
                        from.setAvatar(contact.getContactAvatar());
                    }
                    if (TextUtils.isEmpty(from.getName())) {
                        from.setName(contact.getName());
                    }
                }
                if (contact == null || isContactExpired(contact)) {
                    missingContactUid = message.getMsgFromUid();
                    if (fetchMissingContacts) {
                        fetchContact(message.getMsgFromUid());
                    }
                }
            }
        } else {
            MyContact contact = getContact(message.getMsgFromUid());
            if (contact != null) {
                MyMsgUserInfo from = message.getMsgFrom();
                // Only blank sender fields are filled, and only from non-null stored values.
                if (TextUtils.isEmpty(from.getName()) && contact.getName() != null && !contact.getName().equals(from.getName())) {
                    from.setName(contact.getName());
                }
                if (TextUtils.isEmpty(from.getAvatar()) && contact.getContactAvatar() != null && !contact.getContactAvatar().equals(from.getAvatar())) {
                    from.setAvatar(contact.getContactAvatar());
                }
                message.setMsgFrom(from);
            }
            // An outgoing message without a recipient id skips the recipient check.
            if (!TextUtils.isEmpty(message.getMsgToUid())) {
                MyContact targetContact = getContact(message.getMsgToUid());
                if (targetContact == null || isContactExpired(targetContact)) {
                    missingContactUid = message.getMsgToUid();
                    if (fetchMissingContacts) {
                        fetchContact(message.getMsgToUid());
                    }
                }
            }
        }
        return missingContactUid;
    }

    /**
     * Ends the session: closes and drops the store, destroys every queued or running send task,
     * then shuts the executor down. Each stage has its own catch, so a failure in one does not
     * skip the others. Listeners, the custom body registry and pendingMessages are kept.
     */
    public void release() {
        try {
            if (dataStore != null) {
                dataStore.closeDatabase();
                dataStore = null;
            }
        } catch (Exception ignored) {

        }
        try {
            for (Runnable run : sendTasks) {
                try {
                    ((MessageSendTask) run).destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            sendTasks.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // shutdown stops new submissions, the 1 ms wait gives running tasks almost no time,
            // and shutdownNow then interrupts the workers, which ends any wait or sleep inside a
            // send task.
            executor.shutdown();
            executor.awaitTermination(1, TimeUnit.MILLISECONDS);
            executor.shutdownNow();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                executor.shutdownNow();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Receives the stored page that loadHistoryMessages reads after merging the service's history.
     */
    public interface MessageListCallback {
        void onMessagesLoaded(List<MyMessage> messages);
    }

    /**
     * 线程方式
     */
    private class MessageSendTask implements Runnable {
        /**
         * Each task delivers one outgoing message in three stages, in order: attachment upload,
         * thumbnail upload, then payload send. The upload stages block the worker thread on lock
         * until the upload callback sets processed or destroy sets destroyed.
         */
        private MyMessage message;
        /**
         * Copied from the manager at construction, so a task keeps the logging setting it was
         * created with.
         */
        private boolean debug = ChatManager.debug;
        private final String TAG = MessageSendTask.class.getSimpleName() + "===消息发送线程";
        private final Object lock = new Object();
        /**
         * Set by destroy from the thread calling release, and read by the worker between stages
         * and inside the send loop.
         */
        private boolean destroyed = false;
        /**
         * Set by an attachment callback before it notifies, so a result that arrives before run
         * starts waiting is not lost.
         */
        private boolean processed = false;
        /**
         * The upload call in flight, which destroy cancels so a blocked stage does not wait on the
         * network.
         */
        private retrofit2.Call<?> pendingCall = null;

        public MessageSendTask(MyMessage message) {
            this.message = message;
        }

        /**
         * Marks the task as stopping, cancels any upload call and wakes the worker if it is
         * blocked in a stage wait. The worker notices destroyed at its next check and returns
         * without marking the message.
         */
        public void destroy() {
            if (debug)
                Log.d(TAG, "destroy: 停止全部发送任务，清理线程，释放资源");
            destroyed = true;
            if (pendingCall != null)
                try {
                    pendingCall.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            synchronized (lock) {
                lock.notifyAll();
            }
            if (debug) {
                Log.d(TAG, "destroy: 调用结束");
            }
        }

        @Override
        public void run() {
            try {
                // The attachment stage runs only for messages that need one; an attachment already
                // uploaded goes straight to the result check.
                if (message.isNeedProcessAttachment()) {
                    if (debug)
                        Log.d(TAG, "run: 开始处理附件，当前附件是否处理成功：" + message.getMsgBody().isAttachmentProcessSuccess(message));
                    if (!message.getMsgBody().isAttachmentProcessSuccess(message)) {
                        // Before uploading, listeners get onRecalled for this message on the main
                        // thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                for (final MessageCallback listener : messageListeners) {
                                    try {
                                        listener.onRecalled(message);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        // The upload reports progress through onDownloadProgress, and its end
                        // through onReceived for code 0 or onReceiveError with the code and result
                        // text.
                        pendingCall = message.getMsgBody().doProcessAttachment(message, false, new MyMessageBody.MessageAttachmentProcessCallback() {
                            @Override
                            public void onAttachmentProcessing(MyMessage message, float p, String msg) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (final MessageCallback listener : messageListeners) {
                                            try {
                                                listener.onDownloadProgress(MessageSendTask.this.message, p, msg);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onAttachmentProcessFinish(MyMessage message, int code, String resultStr, String msg) {
                                if (code == 0) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (final MessageCallback listener : messageListeners) {
                                                try {
                                                    listener.onReceived(message);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (final MessageCallback listener : messageListeners) {
                                                try {
                                                    listener.onReceiveError(message, code, resultStr);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                }
                                // After destroy, the callback does not signal, because destroy has
                                // already woken the waiting thread.
                                if (destroyed) {
                                    if (debug) {
                                        Log.d(TAG, "onAttachmentProcessFinish: 附件处理结束，结果：" + code + "，发现退出标记，线程结束");
                                    }
                                    return;
                                }
                                if (debug) {
                                    Log.d(TAG, "onAttachmentProcessFinish: 附件处理结束，结果：" + code + "，即将调用notify，通知原线程继续后续步骤");
                                }
                                // processed is set under the lock before notify, so a callback
                                // that finishes before run reaches wait is still caught by the
                                // while test.
                                try {
                                    synchronized (lock) {
                                        processed = true;
                                        lock.notify();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        if (debug)
                            Log.d(TAG, "run: 附件上传已经启动，等待附件上传结果，调用wait");
                        // The loop waits until the callback signals or destroy runs, then resets
                        // processed so the thumbnail stage starts from false. An interrupt also
                        // ends the wait and moves on to the checks below.
                        synchronized (lock) {
                            try {
                                while (!processed && !destroyed) lock.wait();
                                processed = false;
                            } catch (InterruptedException e) {
                                if (debug)
                                    Log.d(TAG, "run: 附件上传wait非正常结束！");
                                e.printStackTrace();
                            }
                        }
                        if (debug)
                            Log.d(TAG, "run: 附件上传wait结束，需确认是否收到notify");
                        // If the task was destroyed during the upload, the worker returns here
                        // without marking the message.
                        if (destroyed) {
                            if (debug) {
                                Log.d(TAG, "run: 附件上传wait结束，但是发现退出标记，线程结束");
                            }
                            return;
                        } else {
                            if (debug) {
                                Log.d(TAG, "run: 附件上传正常结束，继续后续检查确认");
                            }
                        }
                    } else {
                        if (debug)
                            Log.d(TAG, "run: 附件已经是上传成功的状态，跳过再次上传");
                    }
                    // Success is read again from the body, not from the callback code; a failed
                    // attachment marks the message failed, removes it from pendingMessages and
                    // reports onSendError with code 2.
                    if (!message.getMsgBody().isAttachmentProcessSuccess(message)) {
                        if (debug)
                            Log.d(TAG, "run: 附件上传步骤完成，但是附件并没有处理成功！标记消息发送失败，线程结束！");
                        message.setMsgStatus(MyMessage.MSG_STATUS_FAILED);
                        updateMessageStatus(message);
                        pendingMessages.remove(message);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                for (final MessageCallback listener : messageListeners) {
                                    try {
                                        listener.onSendError(message, 2, "附件发送失败");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        return;
                    } else {
                        if (debug)
                            Log.d(TAG, "run: 附件上传成功，继续处理缩略图，是否需要上传：" + message.isNeedProcessThumbnail());
                    }
                    // The thumbnail stage sits inside the attachment branch, so a message without
                    // an attachment never uploads a thumbnail here.
                    if (message.isNeedProcessThumbnail()) {
                        if (debug)
                            Log.d(TAG, "run: 开始处理缩略图，当前缩略图是否处理成功：" + message.getMsgBody().isThumbnailProcessSuccess(message));

                        // Before uploading, listeners get onRevoked; progress then goes to
                        // onSendProgress, and the end goes to onSent for code 0 or onDownloadError
                        // otherwise.
                        if (!message.getMsgBody().isThumbnailProcessSuccess(message)) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    for (final MessageCallback listener : messageListeners) {
                                        try {
                                            listener.onRevoked(message);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                            pendingCall = message.getMsgBody().doProcessThumbnail(message, false, new MyMessageBody.MessageAttachmentProcessCallback() {
                                @Override
                                public void onAttachmentProcessing(MyMessage message, float p, String msg) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (final MessageCallback listener : messageListeners) {
                                                try {
                                                    listener.onSendProgress(MessageSendTask.this.message, p, msg);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onAttachmentProcessFinish(MyMessage message, int code, String resultStr, String msg) {
                                    if (code == 0) {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (final MessageCallback listener : messageListeners) {
                                                    try {
                                                        listener.onSent(message);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (final MessageCallback listener : messageListeners) {
                                                    try {
                                                        listener.onDownloadError(message, code, resultStr);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                    if (destroyed) {
                                        if (debug) {
                                            Log.d(TAG, "onAttachmentProcessFinish: 缩略图处理结束，结果：" + code + "，发现退出标记，线程结束");
                                        }
                                        return;
                                    }
                                    if (debug) {
                                        Log.d(TAG, "onAttachmentProcessFinish: 缩略图处理结束，结果：" + code + "，即将调用notify，通知原线程继续后续步骤");
                                    }
                                    try {
                                        synchronized (lock) {
                                            processed = true;
                                            lock.notify();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            if (debug)
                                Log.d(TAG, "run: 缩略图上传已经启动，等待缩略图上传结果，调用wait");
                            // Same handshake as the attachment stage, with processed reset again
                            // afterwards.
                            synchronized (lock) {
                                try {
                                    while (!processed && !destroyed) lock.wait();
                                    processed = false;
                                } catch (InterruptedException e) {
                                    if (debug)
                                        Log.d(TAG, "run: 缩略图上传wait非正常结束！");
                                    e.printStackTrace();
                                }
                            }
                            if (debug)
                                Log.d(TAG, "run: 缩略图上传wait结束，需确认是否收到notify");
                            if (destroyed) {
                                if (debug) {
                                    Log.d(TAG, "run: 缩略图上传wait结束，但是发现退出标记，线程结束");
                                }
                                return;
                            } else {
                                if (debug) {
                                    Log.d(TAG, "run: 缩略图上传正常结束，继续后续检查确认");
                                }
                            }
                        } else {
                            if (debug)
                                Log.d(TAG, "run: 缩略图已经是上传成功的状态，跳过再次上传");
                        }
                    }
                }
                // The payload send runs whether or not the thumbnail uploaded, because the
                // thumbnail result is not checked again; success becomes true only once a server
                // id is seen.
                boolean success = false;
                // Up to three attempts. A rejected call waits 500 ms before the next, so three
                // rejections take about 1.5 s; an accepted call that never gets a server id waits
                // about 4.9 s, so the worst case is about 14.7 s.
                for (int i = 0; i < 3; i++) {

                    if (destroyed) {
                        break;
                    }
                    if (debug)
                        Log.d(TAG, "run: 开始发送数据，第 " + (i + 1) + " 次，共3次。消息body内容：" + message.getMsgBody().getBodyString());
                    boolean result = false;
                    // Without a message service the loop ends at once, and the message is marked
                    // failed below.
                    if (messageSource == null) {
                        break;
                    }
                    // The payload is sent with the local id, the value 0 and the message string; a
                    // true result only means the call was accepted, and delivery is confirmed by
                    // the server id that onSendSuccess writes.
                    result = messageSource.sendChatMessage(message.getMsgLocalId(), 0, message.getMessageString());

                    if (result) {
                        // 等待服务器回写ServerId，最多约5秒
                        int j = 0;
                        // ++j < 50 allows 49 sleeps of 100 ms, about 4.9 s, before this attempt
                        // gives up; destroy or an interrupt also ends the wait.
                        while (true) {
                            if (TextUtils.isEmpty(message.getMsgServerID()) && (!destroyed)) {
                                if (++j < 50) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        // A destroy during polling returns at once, even if a server id has just
                        // arrived.
                        if (destroyed) {
                            if (debug)
                                Log.d(TAG, "run: 发送数据中，当前第 " + (i + 1) + " 次，但是发现退出标记，线程结束");
                            return;
                        }
                        if (!TextUtils.isEmpty(message.getMsgServerID())) {
                            if (debug)
                                Log.d(TAG, "run: 发送数据中，已经发现了对应的ServerId，消息发送成功！最新状态：" + message.getMsgStatus());
                            // onSendSuccess may already have stored a later status, so only a
                            // message still marked sending is moved to sent.
                            if (message.getMsgStatus() == MyMessage.MSG_STATUS_SENDING) {
                                message.setMsgStatus(MyMessage.MSG_STATUS_SENT);
                            }
                            updateMessageStatus(message);
                            if (debug)
                                Log.d(TAG, "run: 发送数据中，已经发现了对应的ServerId，消息发送成功！对外公布状态：" + message.getMsgStatus());
                            // Listeners learn of the successful send through onVoiceRead on the
                            // main thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    for (final MessageCallback listener : messageListeners) {
                                        try {
                                            listener.onVoiceRead(message);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                            success = true;
                            break;
                        } else {
                            if (debug)
                                Log.d(TAG, "run: 发送数据失败，第 " + (i + 1) + " 次发送失败");
                        }
                    } else {
                        if (debug)
                            Log.d(TAG, "run: 开始发送数据，第 " + (i + 1) + " 次调用失败，500ms后重试");
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A destroyed task returns without touching the lists, leaving them to release and
                // init.
                if (destroyed) {
                    if (debug)
                        Log.d(TAG, "run: 发送数据结束，结果：" + success + "，但是发现退出标记，线程结束（即便不结束，写入数据库也不会成功）");
                    return;
                }
                if (debug)
                    Log.d(TAG, "run: 消息发送结束，最终是否成功：" + success + "。通知外部，从发送队列移除，移除线程");
                // After all attempts fail, the message is persisted as failed and listeners get
                // onSendError with code 2.
                if (!success) {
                    message.setMsgStatus(MyMessage.MSG_STATUS_FAILED);
                    updateMessageStatus(message);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            for (final MessageCallback listener : messageListeners) {
                                try {
                                    listener.onSendError(message, 2, "消息数据发送失败");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
                // This normal path is the only place the task removes itself from sendTasks; the
                // early returns leave that to release, and an exception caught below is only
                // logged.
                pendingMessages.remove(message);
                if (debug)
                    Log.d(TAG, "run: 线程最后任务，移除队列，移除前数量：" + sendTasks.size());
                sendTasks.remove(MessageSendTask.this);
                if (debug)
                    Log.d(TAG, "run: 线程最后任务，移除队列，移除后数量：" + sendTasks.size() + "，全部任务结束，线程结束");
            } catch (Exception e) {
                e.printStackTrace();
                if (debug) {
                    Log.d(TAG, "run: 消息发送线程执行异常：" + e.toString());
                }
            }
        }

    }
}
