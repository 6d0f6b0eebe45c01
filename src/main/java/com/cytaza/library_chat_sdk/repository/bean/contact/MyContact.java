/*
 * Room entity and Gson-serializable record of one chat contact. It holds the contact's identity,
 * display data, a relationship type and a summary of the latest conversation. Persisted fields
 * start as empty strings and zeros. The pinyin and sort-letter fields are kept out of the table
 * and live only in memory. getFormattedLastContactTime turns the last conversation time into a
 * list label through TimeUtils, and getName prefers the nickname over the plain name.
 */
package com.cytaza.library_chat_sdk.repository.bean.contact;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.cytaza.library_chat_sdk.util.TimeUtils;
import com.google.gson.Gson;

/**
 * 我的联系人。
 */
@Keep
@Entity
public class MyContact {

    public static final int CONTACT_TYPE_STRANGER = 0; // 陌生人
    public static final int CONTACT_TYPE_FRIEND = 1; // 好友
    public static final int CONTACT_TYPE_BLOCKED = 2; // 屏蔽人

    /**
     * Null until Room inserts the row, because autoGenerate treats a null key as unset; use
     * getCidSafe where a primitive is needed.
     */
    @PrimaryKey(autoGenerate = true)
    private Long cid; // 联系人本地ID
    private String contactUid = ""; // 联系人UID
    private String contactName = ""; // 联系人名字
    private String contactNick = ""; // 联系人昵称
    private String contactAvatar = ""; // 联系人logoURL
    private String contactDetail = ""; // 联系人详情
    private int contactType = CONTACT_TYPE_STRANGER; // 联系人类型 如 陌生人、好友、屏蔽好友。默认陌生人。
    private long contactLastConversionTime = 0; // 该联系人下的对话最后变更时间
    private String contactLastConversionContent = ""; // 该联系人下的对话最后变更内容
    private int contactUnreadCount = 0; // 该联系人下的对话未读消息数，默认0
    private long contactMarkAsSticky = 0; // 该联系人下的是否有置顶会话
    private long contactUpdateTime = 0; // 该联系人更新时间

    /**
     * Room skips this field, so it is lost after a database round trip, but Gson still writes it
     * in getJsonString.
     */
    @Ignore
    private String contactPinyin = "";

    @Ignore
    private String contactSortLetters = "";

    /**
     * Gson fills fields by name, and keys missing from the JSON keep their initializer defaults
     * because the class has a no-argument constructor. Malformed JSON throws instead of returning
     * null.
     */
    public static MyContact parseJsonString(String jsonString) {
        return new Gson().fromJson(jsonString, MyContact.class);
    }

    public Long getCid() {
        return cid;
    }

    /**
     * Maps an unsaved contact's null cid to 0.
     */
    public long getCidSafe() {
        return cid == null ? 0 : cid;
    }

    public String getContactAvatar() {
        return contactAvatar;
    }

    public String getContactDetail() {
        return contactDetail;
    }

    public int getContactType() {
        return contactType;
    }

    public String getContactLastConversionContent() {
        return contactLastConversionContent;
    }

    public long getContactLastConversionTime() {
        return contactLastConversionTime;
    }

    public long getContactMarkAsSticky() {
        return contactMarkAsSticky;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNick() {
        return contactNick;
    }

    public String getContactPinyin() {
        return contactPinyin;
    }

    public String getContactSortLetters() {
        return contactSortLetters;
    }

    public String getContactUid() {
        return contactUid;
    }

    public int getContactUnreadCount() {
        return contactUnreadCount;
    }

    public long getContactUpdateTime() {
        return contactUpdateTime;
    }

    /**
     * The checks run from newest to oldest. Under five minutes ago gives 刚刚, anything after
     * yesterday's end gives HH:mm, anything after yesterday's start gives 昨天, and anything else
     * gives MM月dd日. With now at 10:00, a 09:57 time gives 刚刚, 08:30 today gives 08:30, 20:00
     * yesterday gives 昨天, and an earlier day gives its month and day. A future time makes the
     * difference negative, so it also gives 刚刚.
     */
    public String getFormattedLastContactTime() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - contactLastConversionTime < 5 * 60 * 1000) {
            return "刚刚";
        }
        if (contactLastConversionTime > TimeUtils.getYesterdayEndMillis()) {
            return TimeUtils.formatTime(contactLastConversionTime, "HH:mm");
        }
        if (contactLastConversionTime > TimeUtils.getYesterdayStartMillis()) {
            return "昨天";
        }
        return TimeUtils.formatTime(contactLastConversionTime, "MM月dd日");
    }

    public String getJsonString() {
        return new Gson().toJson(this);
    }

    /**
     * TextUtils.isEmpty treats null and empty the same, so a blank nickname falls back to
     * contactName, which may itself be empty.
     */
    public String getName() {
        if (!TextUtils.isEmpty(contactNick)) {
            return contactNick;
        }
        return contactName;
    }

    /**
     * Any positive contactMarkAsSticky counts as pinned; zero or a negative value does not.
     */
    public boolean isStickyAtTop() {
        return contactMarkAsSticky > 0;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    public void setContactAvatar(String contactAvatar) {
        this.contactAvatar = contactAvatar;
    }

    public void setContactDetail(String contactDetail) {
        this.contactDetail = contactDetail;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public void setContactLastConversionContent(String contactLastConversionContent) {
        this.contactLastConversionContent = contactLastConversionContent;
    }

    public void setContactLastConversionTime(long contactLastConversionTime) {
        this.contactLastConversionTime = contactLastConversionTime;
    }

    public void setContactMarkAsSticky(long contactMarkAsSticky) {
        this.contactMarkAsSticky = contactMarkAsSticky;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactNick(String contactNick) {
        this.contactNick = contactNick;
    }

    public void setContactPinyin(String contactPinyin) {
        this.contactPinyin = contactPinyin;
    }

    public void setContactSortLetters(String contactSortLetters) {
        this.contactSortLetters = contactSortLetters;
    }

    private void setContactSortLettersAuto() {
    }

    public void setContactUid(String contactUid) {
        this.contactUid = contactUid;
    }

    public void setContactUnreadCount(int contactUnreadCount) {
        this.contactUnreadCount = contactUnreadCount;
    }

    public void setContactUpdateTime(long contactUpdateTime) {
        this.contactUpdateTime = contactUpdateTime;
    }
}
