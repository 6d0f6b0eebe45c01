/*
 * Room data-access interface for the mycontact table, which holds both the contact list and the
 * recent-conversation list. Rows with a positive contactLastConversionTime and a contactType other
 * than 2 count as recent sessions, ordered by sticky value and time. Writes go through
 * entity-level insert, update or delete, or through column-level UPDATE queries keyed by
 * contactUid. The LiveData queries re-emit whenever Room sees the table change, so any of these
 * writes refreshes their observers.
 */
package com.cytaza.library_chat_sdk.repository.db_room.dao;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;

import java.util.List;

@Keep
@Dao
public interface ContactDao {

    /**
     * Rows are matched by primary key, and the result is the number of rows changed, so 0 means
     * none of the passed contacts was stored yet.
     */
    @Update
    int updateContact(List<MyContact> myContacts);

    @Update
    void updateContact(MyContact... myContacts);

    /**
     * REPLACE deletes any row that conflicts on a unique key before writing the new one, so this
     * call also serves as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertContact(MyContact... myContacts);

    @Delete
    void deleteContact(MyContact myContact );

    //获取这个uid的长整型的id
    @Query("SELECT cid FROM mycontact WHERE contactUid = :uid")
    long getContactCidByUid(String uid);

    @Query( "DELETE  FROM mycontact WHERE contactUid = :uid " )
    void deleteContactByUid(String uid) ;

    @Query("DELETE FROM mycontact")
    void deleteAllContact();

    @Query("SELECT * FROM mycontact WHERE contactUid = :uid")
    MyContact getContactByUid(String uid);

    @Query("SELECT * FROM mycontact")
    List<MyContact> getAllContacts();

    @Query( "SELECT * FROM mycontact WHERE contactType = 0")
    LiveData<List<MyContact>> getMyStrangers();

    @Query( "SELECT * FROM mycontact WHERE contactType = 1")
    LiveData<List<MyContact>> getMyFriends();

    @Query( "SELECT * FROM mycontact WHERE contactType = 2")
    LiveData<List<MyContact>> getMyBlackList();

    /**
     * Returns true only when a row with this uid exists and has contactType 2, the same type that
     * getMyBlackList selects.
     */
    @Query("SELECT 1 FROM mycontact WHERE contactUid = :uid AND contactType = 2 LIMIT 1")
    boolean isUidInMyBlackList(String uid) ;


    /**
     * All five columns are overwritten at once, so callers must pass the current values for any
     * fields they do not mean to change.
     */
    @Query( "UPDATE mycontact SET contactNick = :nick, contactDetail = :detail, contactName = :name, contactAvatar = :avatar , contactType = :type  WHERE contactUid = :uid" )
    void updateContactByUid(String nick, String detail, String name, String avatar, String uid,  int type) ;

//更新最后会话 的时间 和 内容
    @Query( "UPDATE mycontact SET contactLastConversionTime= :time , contactLastConversionContent = :content WHERE contactUid = :uid" )
    void updateLastConversionTimeAndContent(String content,  long time, String uid) ;

    /**
     * Larger values sort first in getRecentContactsLiveData, ahead of conversation time.
     */
    @Query( "UPDATE mycontact SET contactMarkAsSticky = :stickyTime WHERE contactUid = :uid" )
    void setContactStickyTime(String uid, long stickyTime) ;

    @Query(   "SELECT contactMarkAsSticky FROM  mycontact WHERE contactUid = :uid" )
    long getContactStickyTime(String uid) ;

    //获取所有 有最后收发消息时间的会话
    @Query( "SELECT * FROM mycontact WHERE contactLastConversionTime > 0 " +
            "AND contactType !=2 "   +
            "ORDER BY contactLastConversionTime DESC")
    LiveData<List<MyContact>> getAllRecentContactsLiveData(  );

    //获取 最近  的联系人, 置顶的排在前面
    @Query( "SELECT * FROM mycontact WHERE contactLastConversionTime > 0 " +
            "AND contactType !=2 "   +
            "ORDER BY contactMarkAsSticky DESC, contactLastConversionTime DESC " +
            "LIMIT :count OFFSET 0" )
    LiveData<List<MyContact>> getRecentContactsLiveData( int count);

    //根据 对方的ID 获取 该对象 是否存在 最近的会话
    @Query("SELECT 1 FROM mycontact WHERE contactUid = :uid AND contactType !=2 LIMIT 1")
    boolean isRecentContactExisted(String uid) ;

//清空未读数量
    @Query(   "UPDATE mycontact SET contactUnreadCount = 0 WHERE contactUid != '000'"  )
    void clearContactUnreadCount() ;

    //清空未读数量
    @Query(   "UPDATE mycontact SET contactUnreadCount = 0 WHERE contactUid = :uid"  )
    void clearContactUnreadCount(String uid) ;

//更改未读数量
    @Query(   "UPDATE mycontact SET contactUnreadCount = (contactUnreadCount + :count) WHERE contactUid = :uid"  )
    void changeContactUnreadCount(String uid , int count) ;

    /**
     * Reads the per-contact counter kept by changeContactUnreadCount and the clear methods, not a
     * count of mymessage rows.
     */
    @Query(   "SELECT contactUnreadCount FROM  mycontact WHERE contactUid = :uid" )
    long getUnreadMessageCountByUidFromContact(String uid) ;


    /**
     * Sums the counters over the same rows the recent-contact queries show, so type-2 rows and
     * rows without a conversation time add nothing; for example, counters 3 and 2 on recent rows
     * plus 7 on a type-2 row give 5.
     */
    @Query( "SELECT SUM(contactUnreadCount) FROM mycontact WHERE contactLastConversionTime > 0 " +
            "AND contactType !=2 "   +
            "ORDER BY contactLastConversionTime DESC")
    long  getTotalUnreadMessagesCountFromContact( );

}
