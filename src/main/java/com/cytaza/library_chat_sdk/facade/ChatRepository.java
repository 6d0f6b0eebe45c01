/*
 * Wraps one user's Room database and the shared network client behind a single object for the chat
 * SDK. The constructor opens the database chosen by uid, takes the contact and message DAOs from
 * it and hands the auth info to the ApiClient singleton, so it must run before any other method.
 * Most reads and writes call the DAOs directly on the caller's thread, while insertContact and
 * updateContact queue their work on AppDatabase.databaseWriteExecutor. saveContact merges an
 * incoming contact into the stored row and then writes it back through that executor.
 */
package com.cytaza.library_chat_sdk.facade;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.cytaza.library_chat_sdk.network.ApiClient;
import com.cytaza.library_chat_sdk.file.api.FileApi;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MessageHelper;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.db_room.AppDatabase;
import com.cytaza.library_chat_sdk.repository.db_room.dao.ContactDao;
import com.cytaza.library_chat_sdk.repository.db_room.dao.MessageDao;

import java.util.List;

public class ChatRepository {

    /**
     * Set to null by closeDatabase, and the null check there turns a second close into a no-op.
     */
    private AppDatabase database = null;
    private ContactDao contactDao;
    private MessageDao messageDao;
    private ApiClient apiClient;

    public void updateMessageStatus(String localId, int messageStatus, String feedBackText) {
        messageDao.updateMessageStatus(localId, messageStatus);
    }

    public void updateMessageStatusByServerId(String serverId, int messageStatus, String feedBackText) {
        messageDao.updateMessageStatusByServerId(serverId, messageStatus);
    }

    public void changeContactUnreadCount(String uid, int changeUnreadCount) {
        contactDao.changeContactUnreadCount(uid, changeUnreadCount);
    }

    public void clearAllUnreadCount() {
        contactDao.clearContactUnreadCount();
    }

    public void clearContactUnreadCount(String uid) {
        contactDao.clearContactUnreadCount(uid);
    }

    /**
     * ApiClient.getInstance builds its Retrofit client from whatever base URL ApiClient.setBaseUrl
     * last stored, so that URL has to be set before this runs. setAuthInfo writes static fields,
     * so the uid and token of the most recently built repository go out with every request made
     * through the shared client.
     */
    public ChatRepository(Application application, String uid, String uidToken, String clientId) {
        this.database = AppDatabase.getDatabase(application, uid);
        this.contactDao = database.contactDao();
        this.messageDao = database.messageDao();
        this.apiClient = ApiClient.getInstance(application).setAuthInfo(uid, clientId, uidToken);
        MessageHelper.initDownloadPath(application);
    }

    public void closeDatabase() {
        if (database != null) {
            // Only an open database is closed, then destroy is called. An exception from destroy
            // is printed and swallowed, so the field is still cleared below.
            if (database.isOpen()) database.close();
            try {
                database.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            database = null;
        }
    }

    public LiveData<List<MyContact>> getAllRecentContactsLiveData() {
        return contactDao.getAllRecentContactsLiveData();
    }

    public LiveData<List<MyContact>> getRecentContactsLiveData(int myContactType) {
        return contactDao.getRecentContactsLiveData(myContactType);
    }

    /**
     * Returns the FileApi proxy that ApiClient put into its service cache when the current client
     * instance was built.
     */
    public FileApi getChatService() {
        return apiClient.getChatService();
    }

    public MyContact getContactByUid(String uid) {
        return contactDao.getContactByUid(uid);
    }

    public MyMessage getMessageByLocalId(String localId) {
        return messageDao.getMessageByMsgLocalId(localId);
    }

    public MyMessage getMessageByServerId(String serverId) {
        return messageDao.getMessageByMsgServerId(serverId);
    }

    public String getMessageLocalIdByServerId(String serverId) {
        return messageDao.getMessageLocalIdByServerId(serverId);
    }

    public List<MyMessage> getMessagesByChatTypeAndPage(int chatType, String mainUid, String subUid, long maxMsgTime, int pageSize) {
        return messageDao.getMessagesByChatTypeAndPage(chatType, mainUid, maxMsgTime, pageSize);
    }

    public long getTotalUnreadMessagesCount() {
        return contactDao.getTotalUnreadMessagesCountFromContact();
    }

    public long getUnreadMessageCountByUid(String uid) {
        return contactDao.getUnreadMessageCountByUidFromContact(uid);
    }

    /**
     * The insert runs on the write executor after this method returns, so a getContactByUid made
     * right afterwards may not see the new row yet.
     */
    public void insertContact(final MyContact... contacts) {
        AppDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                contactDao.insertContact(contacts);
            }
        });
    }

    /**
     * Unlike insertContact, the insert runs on the calling thread and the DAO's long result is
     * passed straight back.
     */
    public long insertMessage(MyMessage message) {
        return messageDao.insertMessage(message);
    }

    /**
     * The lookup returns the stored row directly. If no row exists, the contact is queued for
     * insert; otherwise the two are merged and an update is queued.
     */
    public void saveContact(MyContact contact) {
        MyContact dbContact = getContactByUid(contact.getContactUid());
        if (dbContact == null) {
            this.insertContact(contact);
            return;
        }
        // Content, time and unread count are copied only when the incoming value is set. For
        // example, an incoming unread count of 0 keeps a stored count of 5, so resetting counts
        // goes through clearContactUnreadCount instead.
        if (!TextUtils.isEmpty(contact.getContactLastConversionContent())) {
            dbContact.setContactLastConversionContent(contact.getContactLastConversionContent());
        }
        if (contact.getContactLastConversionTime() != 0) {
            dbContact.setContactLastConversionTime(contact.getContactLastConversionTime());
        }
        if (contact.getContactUnreadCount() != 0) {
            dbContact.setContactUnreadCount(contact.getContactUnreadCount());
        }
        // Name, avatar, nick and detail are always overwritten, even when the incoming values are
        // null or empty.
        dbContact.setContactName(contact.getContactName());
        dbContact.setContactAvatar(contact.getContactAvatar());
        dbContact.setContactNick(contact.getContactNick());
        dbContact.setContactDetail(contact.getContactDetail());
        this.updateContact(dbContact);
    }

    public void setContactSticky(String uid, boolean isSticky) {
        if (isSticky) {
            // Pinning stores the current epoch milliseconds as the sticky time, and unpinning
            // stores 0.
            contactDao.setContactStickyTime(uid, System.currentTimeMillis());
        } else {
            contactDao.setContactStickyTime(uid, 0L);
        }
    }

    public void setReceivedMessageAsRead(int chatType, String mainUid, String subUid) {
        messageDao.setReceivedMessageAsRead(chatType, mainUid);
    }

    /**
     * Queued on the write executor like insertContact, so the row changes only after this method
     * has returned.
     */
    public void updateContact(final MyContact... contacts) {
        AppDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                contactDao.updateContact(contacts);
            }
        });
    }

    /**
     * 更新会话表中联系人的最后会话时间和最后会话内容
     *
     * @param uid                        联系人uid
     * @param lastConversionTimeAndMsgId 最后会话时间
     * @param lastConversionContent      最后会话内容
     */
    public void updateLastConversionTimeAndContent(String uid, long lastConversionTimeAndMsgId, String lastConversionContent) {
        // The DAO takes content, time and uid in that order, which differs from the order of this
        // method's parameters.
        contactDao.updateLastConversionTimeAndContent(lastConversionContent, lastConversionTimeAndMsgId, uid);
    }

    public void updateMessageBodyByLocalId(String msgLocalId, String newMsgBody, String updateMessageLastContent) {
        messageDao.updateMessageBodyByLocalId(msgLocalId, newMsgBody);
    }

    public void updateMessageBodyByServerId(String msgServerId, String newMsgBody) {
        messageDao.updateMessageBodyByServerId(msgServerId, newMsgBody);
    }

    public void updateMessageContactInfoByServerId(String msgServerId, String contactUid, String contactName, String contactDetail, String contactAvatar) {
        messageDao.updateMessageContactInfoByServerId(msgServerId, contactUid, contactName, contactDetail, contactAvatar);
    }

    public void updateMessageServerIdAndStatusAndTime(String localId, String newServerId, long messageTime, int messageStatus, String feedBackText) {
        messageDao.updateMessageServerIdAndStatusAndTime(localId, newServerId, messageTime, messageStatus);
    }
}
