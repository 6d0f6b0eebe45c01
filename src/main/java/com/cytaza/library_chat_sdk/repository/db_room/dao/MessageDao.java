/*
 * Room data-access interface for the mymessage table. A message carries a local id from creation
 * and a server id learned later. Updates keyed by msgLocalId let a sent message take on its server
 * id, status and server time, while the updates keyed by server id serve later changes.
 * Conversation reads select by chat type and msgToaccountId and order newest first by msgTime,
 * with msgDbId breaking ties.
 */
package com.cytaza.library_chat_sdk.repository.db_room.dao;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;

import java.util.List;

@Keep
@Dao
public interface MessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessage(MyMessage... myMessages);

    /**
     * Returns the row id Room assigns to the written row; under REPLACE a conflicting row is
     * deleted first, so the id can differ from the old row's.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertMessage(MyMessage myMessage);
    /**
     * Keyset paging: pass a lastMsgTime of 0 or less to get the newest count messages, then pass
     * the msgTime of the oldest one returned. For example, count 20 with lastMsgTime 0 gives the
     * 20 newest; if the 20th has msgTime 1000, a call with 1000 returns up to 20 messages older
     * than 1000.
     */
    @Query(
            "SELECT * FROM mymessage WHERE (" +
                    " msgChatType = :chatType ) AND (" +
                    "  msgToaccountId = :targetUid  )  AND ((:lastMsgTime > 0 AND msgTime < :lastMsgTime) OR (:lastMsgTime <= 0))  " +
                    "ORDER BY msgTime DESC , msgDbId DESC " +
                    "LIMIT :count OFFSET 0"
    )
    List<MyMessage> getMessagesByChatTypeAndPage(int chatType , String targetUid,  long lastMsgTime, int count) ;
    //按照分页参数获取数据


    @Query(
            "SELECT * FROM mymessage WHERE (" +
                    " msgChatType = :chatType ) AND (" +
                    "  msgToaccountId = :targetUid  )  " +
                    " ORDER BY msgTime DESC , msgDbId DESC "
    )
    DataSource.Factory<Integer, MyMessage> getMessagesByChatTypeAndPageDataSource(int chatType , String targetUid) ;
    //使用分页的datasource

    @Query(
            "SELECT * FROM mymessage WHERE (" +
                    " msgChatType = :chatType ) AND (" +
                    "  msgToaccountId = :targetUid  ) " +
                    " ORDER BY msgTime DESC , msgDbId DESC"
    )
    LiveData<List<MyMessage>> getMessagesByChatTypeAndPageLiveData(int chatType , String targetUid) ;


    /**
     * Matches the row by primary key and overwrites every column with the values of the passed
     * object.
     */
    @Update
    void updateMessage(MyMessage myMessage) ;

    @Query("UPDATE mymessage SET  msgStatus  = :status  WHERE msgLocalId = :localId")
    void updateMessageStatus( String localId , int status) ;

    @Query("UPDATE mymessage SET  msgServerID  = :serverId  WHERE msgLocalId = :localId")
    void updateMessageServerId( String localId , String serverId) ;

    /**
     * Replacing msgTime with the server time can move the message within the time-ordered
     * conversation queries.
     */
    @Query("UPDATE mymessage SET  msgServerID  = :serverId , msgStatus = :status , msgTime = :msgServerTime WHERE msgLocalId = :localId ")
    void updateMessageServerIdAndStatusAndTime( String localId , String serverId, long msgServerTime ,  int status) ;

    /**
     * Returns null when no message carries this server id.
     */
    @Query("SELECT msgLocalId FROM mymessage WHERE msgServerID = :msgServerId")
    String getMessageLocalIdByServerId( String msgServerId) ;

    /**
     * Counts mymessage rows directly, independent of the contactUnreadCount column in ContactDao;
     * only incoming unread messages sent by uid are counted.
     */
    @Query(
            "SELECT COUNT(*) FROM mymessage WHERE ( " +
                    "(msgIsIncoming = 1)  " +
                    "AND (msgFromaccountId = :uid)  " +
                    "AND  msgRead = 0 )"
    )
    long getUnreadMessageCountByUid(String uid) ;

    /**
     * Rows are matched by sender id and chat type only, without checking msgIsIncoming.
     */
    @Query("UPDATE mymessage SET  msgRead = 1 WHERE msgChatType = :chatType AND msgFromaccountId = :targetUid ")
    void setReceivedMessageAsRead(int chatType, String targetUid) ;

    //根据 msgServerId 获取信息
    @Query("SELECT * FROM mymessage WHERE  msgServerID = :msgServerId  ")
    MyMessage getMessageByMsgServerId(String msgServerId) ;

    //根据LocalId 获取信息
    @Query("SELECT * FROM mymessage WHERE  msgLocalId = :msgLocalId  ")
    MyMessage getMessageByMsgLocalId(String msgLocalId) ;

    //根据LocalId 更新 消息体
    @Query("UPDATE mymessage SET  msgBody  = :msgBodyString  WHERE msgLocalId = :msgLocalId ")
    void updateMessageBodyByLocalId(String msgLocalId,  String msgBodyString) ;

    //删除 localId 的消息
    @Query("DELETE FROM MyMessage WHERE msgLocalId = :msgLocalId" )
    void deleteMessageByMsgLocalId(String msgLocalId) ;

    //根据 对方的信息和 类型 删除消息
    @Query("DELETE FROM MyMessage WHERE msgChatType = :chatType AND (msgToaccountId = :targetUid)")
    void deleteMessageByChatTypeAndUid(int chatType, String targetUid) ;

    //根据 msgLocalID 修改 消息状态
    @Query("UPDATE mymessage SET  msgStatus  = :status  WHERE msgLocalId = :msgLocalId ")
    void updateMessageStatusByLocalId( String msgLocalId , int status) ;

    //根据 msgServerId 修改 消息状态
    @Query("UPDATE mymessage SET  msgStatus  = :status  WHERE msgServerID = :msgServerId ")
    void updateMessageStatusByServerId( String msgServerId , int status) ;

    /**
     * Sets the sender and recipient display fields in one statement; rows whose msgServerID is
     * null never match.
     */
    @Query("UPDATE mymessage SET msgToavatar = :toAvatar, msgToname = :toName , msgFromavatar = :fromAvatar, msgFromname = :fromName WHERE msgServerID = :msgServerId ")
    void updateMessageContactInfoByServerId(String msgServerId, String fromName, String fromAvatar, String toName, String toAvatar) ;


    //根据 msgServerId 更新 消息体
    @Query("UPDATE mymessage SET  msgBody  = :msgBodyString  WHERE msgServerID = :msgServerId ")
    void updateMessageBodyByServerId(String msgServerId,  String msgBodyString) ;



}
