/*
 * Stores and reads chat messages of type MyMessage in one SQLite table through Room. Each message
 * is flattened into eighteen columns: the body is turned into text by MessageBodyDbConverter, and
 * sender and receiver become three columns each. Writes use the insertion and update adapters or
 * one of the shared single-purpose statements. Each write acquires its statement, binds the
 * arguments in placeholder order, runs it inside a transaction and releases it in a finally block.
 * Reads bind a pooled RoomSQLiteQuery and rebuild MyMessage objects from the cursor, returning one
 * row, a list, a LiveData that re-queries on table writes, or a paging DataSource factory.
 */
package com.cytaza.library_chat_sdk.repository.db_room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMsgUserInfo;
import com.cytaza.library_chat_sdk.repository.db_room.MessageBodyDbConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every adapter and shared statement is built once in the constructor and reused on each call, so
 * an instance stays bound to the RoomDatabase it was given. The SQL names the table both as
 * MyMessage and as mymessage. SQLite matches table names case-insensitively, so both spellings
 * refer to the same table.
 */
@SuppressWarnings("unchecked")
public final class MessageDao_Impl implements MessageDao {
  /**
   * Runs every statement and query. It also owns the transactions and the invalidation tracker
   * that the LiveData and paging reads rely on to notice writes.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE. A row that collides with an existing one on a unique
   * or primary key replaces that row instead of raising a constraint error.
   */
  private final EntityInsertionAdapter<MyMessage> __insertionAdapterOfMyMessage;

  /**
   * Rewrites all eighteen columns of the row whose msgDbId equals the message's own msgDbId.
   */
  private final EntityDeletionOrUpdateAdapter<MyMessage> __updateAdapterOfMyMessage;

  /**
   * Each shared statement below holds one fixed SQL string. SharedSQLiteStatement hands out its
   * compiled statement for reuse when the previous user has released it, so every acquire must be
   * paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetReceivedMessageAsRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageServerId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByChatTypeAndUid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatusByServerId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageContactInfoByServerId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatusByLocalId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageServerIdAndStatusAndTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageBodyByLocalId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageBodyByServerId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByMsgLocalId;

  /**
   * Only creates the adapter and statement holders. Each SQL string is compiled when its holder is
   * first acquired, so the constructor itself runs no SQL.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyMessage = new EntityInsertionAdapter<MyMessage>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes placeholder numbers 1 to 18 for bind below. Adding, removing or
        // reordering a column means renumbering every bind call to match, in both this adapter and
        // the update adapter.
        return "INSERT OR REPLACE INTO `MyMessage` (`msgType`,`msgStatus`,`msgTime`,`msgServerID`,`msgLocalId`,`msgBody`,`msgChatType`,`msgDbId`,`msgIsIncoming`,`msgRead`,`msgResponseRead`,`msgResponseReceived`,`msgFromname`,`msgFromavatar`,`msgFromaccountId`,`msgToname`,`msgToavatar`,`msgToaccountId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyMessage value) {
        // Primitive fields are bound directly. Nullable Strings and the Long msgDbId need an
        // explicit bindNull, because bindString and bindLong take non-null values.
        stmt.bindLong(1, value.getMsgType());
        stmt.bindLong(2, value.getMsgStatus());
        stmt.bindLong(3, value.getMsgTime());
        if (value.getMsgServerID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMsgServerID());
        }
        if (value.getMsgLocalId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMsgLocalId());
        }
        // The body object is turned into text before binding. If the converter yields null, the
        // column stores NULL, and on read that NULL is handed back to revertToMessageBody.
        final String _tmp = MessageBodyDbConverter.convertToString(value.getMsgBody());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getMsgChatType());
        // A null msgDbId is written as NULL rather than left out, so the statement always receives
        // exactly 18 values.
        if (value.getMsgDbId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMsgDbId());
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0. The readers treat any non-zero value as true, so a stored
        // 1 reads back as true.
        _tmp_1 = value.isMsgIsIncoming() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isMsgRead() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isMsgResponseRead() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isMsgResponseReceived() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        // A null sender writes NULL into all three msgFrom columns. The readers rebuild a sender
        // only if at least one of those columns is non-null. For example, a sender whose name,
        // avatar and accountId are all null is stored as three NULLs and read back as a null
        // sender.
        final MyMsgUserInfo _tmpSender = value.getSender();
        if (_tmpSender != null) {
          if (_tmpSender.getName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpSender.getName());
          }
          if (_tmpSender.getAvatar() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpSender.getAvatar());
          }
          if (_tmpSender.getAccountId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpSender.getAccountId());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // The receiver follows the same rule in placeholders 16 to 18. Its account id lands in
        // msgToaccountId, the column the conversation reads and deleteMessageByChatTypeAndUid
        // select on.
        final MyMsgUserInfo _tmpReceiver = value.getReceiver();
        if (_tmpReceiver != null) {
          if (_tmpReceiver.getName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpReceiver.getName());
          }
          if (_tmpReceiver.getAvatar() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpReceiver.getAvatar());
          }
          if (_tmpReceiver.getAccountId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpReceiver.getAccountId());
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    this.__updateAdapterOfMyMessage = new EntityDeletionOrUpdateAdapter<MyMessage>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw and undo this statement. Placeholders
        // 1 to 18 mirror the insert order, and placeholder 19 is the key in the WHERE clause.
        return "UPDATE OR ABORT `MyMessage` SET `msgType` = ?,`msgStatus` = ?,`msgTime` = ?,`msgServerID` = ?,`msgLocalId` = ?,`msgBody` = ?,`msgChatType` = ?,`msgDbId` = ?,`msgIsIncoming` = ?,`msgRead` = ?,`msgResponseRead` = ?,`msgResponseReceived` = ?,`msgFromname` = ?,`msgFromavatar` = ?,`msgFromaccountId` = ?,`msgToname` = ?,`msgToavatar` = ?,`msgToaccountId` = ? WHERE `msgDbId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyMessage value) {
        // Placeholders 1 to 18 are bound exactly as in the insertion adapter, so both bind bodies
        // must change together when a column changes.
        stmt.bindLong(1, value.getMsgType());
        stmt.bindLong(2, value.getMsgStatus());
        stmt.bindLong(3, value.getMsgTime());
        if (value.getMsgServerID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMsgServerID());
        }
        if (value.getMsgLocalId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMsgLocalId());
        }
        final String _tmp = MessageBodyDbConverter.convertToString(value.getMsgBody());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getMsgChatType());
        if (value.getMsgDbId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMsgDbId());
        }
        final int _tmp_1;
        _tmp_1 = value.isMsgIsIncoming() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isMsgRead() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isMsgResponseRead() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isMsgResponseReceived() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final MyMsgUserInfo _tmpSender = value.getSender();
        if (_tmpSender != null) {
          if (_tmpSender.getName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpSender.getName());
          }
          if (_tmpSender.getAvatar() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpSender.getAvatar());
          }
          if (_tmpSender.getAccountId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpSender.getAccountId());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        final MyMsgUserInfo _tmpReceiver = value.getReceiver();
        if (_tmpReceiver != null) {
          if (_tmpReceiver.getName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpReceiver.getName());
          }
          if (_tmpReceiver.getAvatar() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpReceiver.getAvatar());
          }
          if (_tmpReceiver.getAccountId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpReceiver.getAccountId());
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Placeholder 19 selects the row to change. With a null msgDbId the test msgDbId = NULL is
        // never true in SQL, so such a message updates no row and no error is raised.
        if (value.getMsgDbId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getMsgDbId());
        }
      }
    };
    this.__preparedStmtOfSetReceivedMessageAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets msgRead on every row of the chat type whose sender account matches, whatever its
        // msgIsIncoming value. Those rows then stop adding to getUnreadMessageCountByUid for that
        // account, which counts by the same sender column.
        final String _query = "UPDATE mymessage SET  msgRead = 1 WHERE msgChatType = ? AND msgFromaccountId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new server id and placeholder 2 the local id. This is why
        // updateMessageServerId binds serverId first even though localId is its first parameter.
        final String _query = "UPDATE mymessage SET  msgServerID  = ?  WHERE msgLocalId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mymessage SET  msgStatus  = ?  WHERE msgLocalId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageByChatTypeAndUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters only on the receiver account column, like the conversation reads. It therefore
        // removes exactly the rows those reads return for the same chat type and account.
        final String _query = "DELETE FROM MyMessage WHERE msgChatType = ? AND (msgToaccountId = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageStatusByServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keys on msgServerID, so rows whose server id is still NULL can never be matched by this
        // statement.
        final String _query = "UPDATE mymessage SET  msgStatus  = ?  WHERE msgServerID = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageContactInfoByServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run toAvatar, toName, fromAvatar, fromName, then serverId. The calling
        // method binds in this order, not in the order of its parameters.
        final String _query = "UPDATE mymessage SET msgToavatar = ?, msgToname = ? , msgFromavatar = ?, msgFromname = ? WHERE msgServerID = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageStatusByLocalId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Issues the same UPDATE as the statement behind updateMessageStatus, but from its own
        // shared statement holder.
        final String _query = "UPDATE mymessage SET  msgStatus  = ?  WHERE msgLocalId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageServerIdAndStatusAndTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the server id, status and time in a single UPDATE. Other readers see either none or
        // all three of the new values.
        final String _query = "UPDATE mymessage SET  msgServerID  = ? , msgStatus = ? , msgTime = ? WHERE msgLocalId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageBodyByLocalId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the body text exactly as passed in, with no MessageBodyDbConverter step. The
        // string must already be in the form revertToMessageBody can read back.
        final String _query = "UPDATE mymessage SET  msgBody  = ?  WHERE msgLocalId = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageBodyByServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same raw write of the body as the local-id form, but the row is found by msgServerID.
        final String _query = "UPDATE mymessage SET  msgBody  = ?  WHERE msgServerID = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageByMsgLocalId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyMessage WHERE msgLocalId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, meaning this DAO needs no provided type converter instances.
   * MessageBodyDbConverter is only called through static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Marks a conversation's messages from one sender as read, in one transaction. A null uid binds
   * NULL, and msgFromaccountId = NULL is never true, so no row changes.
   */
  @Override
  public void setReceivedMessageAsRead(final int chatType, final String uid) {
    // Throws if this blocking call is made from within a suspending Room transaction on a thread
    // that does not hold that transaction.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in the finally block after it ends, so
    // the statement goes back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReceivedMessageAsRead.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatType);
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    // setTransactionSuccessful is reached only if the update returns normally, so an exception
    // makes endTransaction roll back. Inside a caller's transaction this one nests and commits
    // together with the outer one.
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so a call that matched nothing looks the same to
      // the caller as one that did.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetReceivedMessageAsRead.release(_stmt);
    }
  }

  /**
   * Stores the server id on the row found by local id. A null or unknown local id changes nothing
   * and raises no error, and a null serverId clears the column to NULL.
   */
  @Override
  public void updateMessageServerId(final String localId, final String serverId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageServerId.acquire();
    int _argIndex = 1;
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    _argIndex = 2;
    if (localId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageServerId.release(_stmt);
    }
  }

  /**
   * Sets the status of the row found by local id. For example, updateMessageStatus with local id
   * "a1" and status 2 sets msgStatus to 2 on the row whose msgLocalId is 'a1', and changes nothing
   * if no such row exists.
   */
  @Override
  public void updateMessageStatus(final String localId, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (localId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageStatus.release(_stmt);
    }
  }

  /**
   * Returns the SQLite row id that insertAndReturnId reports for the new row. If the message
   * collides with an existing row on a unique key, the old row is deleted first, so only the new
   * values remain.
   */
  @Override
  public long insertMessage(final MyMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMyMessage.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every given message inside one transaction. If any insert throws, none of them are
   * kept. An empty array writes nothing and commits an empty transaction, and no row ids are
   * returned.
   */
  @Override
  public void insertMessage(final MyMessage... value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyMessage.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every field of msg over the row with the same msgDbId. Fields the caller never set
   * overwrite the stored values. The row count returned by handle is dropped, so a message with no
   * matching row passes silently.
   */
  @Override
  public void updateMessage(final MyMessage msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMyMessage.handle(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row of the chat type whose receiver account is uid. A null uid deletes nothing,
   * since msgToaccountId = NULL is never true.
   */
  @Override
  public void deleteMessageByChatTypeAndUid(final int chatType, final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByChatTypeAndUid.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatType);
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageByChatTypeAndUid.release(_stmt);
    }
  }

  /**
   * Works like updateMessageStatus but is keyed by server id. A message that has not yet received
   * a server id cannot be reached through this method.
   */
  @Override
  public void updateMessageStatusByServerId(final String serverId, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatusByServerId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageStatusByServerId.release(_stmt);
    }
  }

  /**
   * Overwrites the four display-name and avatar columns of the row with this server id, and null
   * arguments clear the matching column. The account id columns are left alone, so the row stays
   * in the same conversation reads and unread counts.
   */
  @Override
  public void updateMessageContactInfoByServerId(final String serverId, final String fromName,
      final String fromAvatar, final String toName, final String toAvatar) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageContactInfoByServerId.acquire();
    int _argIndex = 1;
    // Placeholder 1 is msgToavatar, so toAvatar is bound first even though it is the last
    // parameter.
    if (toAvatar == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toAvatar);
    }
    _argIndex = 2;
    if (toName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, toName);
    }
    _argIndex = 3;
    if (fromAvatar == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromAvatar);
    }
    _argIndex = 4;
    if (fromName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromName);
    }
    _argIndex = 5;
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageContactInfoByServerId.release(_stmt);
    }
  }

  /**
   * Runs the same UPDATE as updateMessageStatus through a separate shared statement, so both
   * methods give the same result for the same arguments.
   */
  @Override
  public void updateMessageStatusByLocalId(final String localId, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatusByLocalId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (localId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageStatusByLocalId.release(_stmt);
    }
  }

  /**
   * Records the server id, status and time on the row found by local id. For example, local id
   * "a1", serverId "s9", time 1700 and status 1 give that row msgServerID 's9', msgStatus 1 and
   * msgTime 1700. A new msgTime moves the row in every read ordered by msgTime.
   */
  @Override
  public void updateMessageServerIdAndStatusAndTime(final String localId, final String serverId,
      final long time, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageServerIdAndStatusAndTime.acquire();
    int _argIndex = 1;
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    _argIndex = 2;
    // Status is an int widened to long, and time is bound as a long with no narrowing, so large
    // millisecond values keep their full range.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 4;
    if (localId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageServerIdAndStatusAndTime.release(_stmt);
    }
  }

  /**
   * Replaces the stored body text of the row found by local id. A null body stores NULL, which
   * reads back as revertToMessageBody(null).
   */
  @Override
  public void updateMessageBodyByLocalId(final String localId, final String body) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageBodyByLocalId.acquire();
    int _argIndex = 1;
    if (body == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, body);
    }
    _argIndex = 2;
    if (localId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageBodyByLocalId.release(_stmt);
    }
  }

  /**
   * Same replacement keyed by server id. Rows without a server id are never matched, and several
   * rows sharing one server id would all be changed.
   */
  @Override
  public void updateMessageBodyByServerId(final String serverId, final String body) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageBodyByServerId.acquire();
    int _argIndex = 1;
    if (body == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, body);
    }
    _argIndex = 2;
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageBodyByServerId.release(_stmt);
    }
  }

  /**
   * Deletes the row or rows with this local id. A null local id deletes nothing.
   */
  @Override
  public void deleteMessageByMsgLocalId(final String localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByMsgLocalId.acquire();
    int _argIndex = 1;
    if (localId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageByMsgLocalId.release(_stmt);
    }
  }

  /**
   * Returns the local id of the first row with this server id, or null if there is none. A stored
   * NULL local id also yields null, so a null result alone does not tell the two cases apart.
   */
  @Override
  public String getMessageLocalIdByServerId(final String serverId) {
    final String _sql = "SELECT msgLocalId FROM mymessage WHERE msgServerID = ?";
    // Takes a pooled query sized for one argument. It is released in the finally block only after
    // the cursor is closed, because the cursor reads through it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false keeps the live database cursor instead of a copied one, and null means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // The query has no ORDER BY, so when several rows share a server id, which one comes first
      // is not fixed by the SQL.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds the query once and returns a LiveData over it. Nothing runs until an observer is active.
   * The callable then runs on Room's background executor and runs again each time the invalidation
   * tracker sees a write to mymessage.
   */
  @Override
  public LiveData<List<MyMessage>> getMessagesByChatTypeAndPageLiveData(final int chatType,
      final String uid) {
    // Newest first, with msgDbId DESC ordering rows that share a msgTime. This is the same
    // selection as getMessagesByChatTypeAndPage but with no time bound and no limit, so the whole
    // conversation is emitted each time.
    final String _sql = "SELECT * FROM mymessage WHERE ( msgChatType = ? ) AND (  msgToaccountId = ?  )  ORDER BY msgTime DESC , msgDbId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatType);
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The table list tells the tracker which writes trigger a re-query. Passing false means each
    // run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mymessage"}, false, new Callable<List<MyMessage>>() {
      @Override
      public List<MyMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
          // result.
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
          final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTime");
          final int _cursorIndexOfMsgServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgServerID");
          final int _cursorIndexOfMsgLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLocalId");
          final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msgBody");
          final int _cursorIndexOfMsgChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgChatType");
          final int _cursorIndexOfMsgDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDbId");
          final int _cursorIndexOfMsgIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "msgIsIncoming");
          final int _cursorIndexOfMsgRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgRead");
          final int _cursorIndexOfMsgResponseRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseRead");
          final int _cursorIndexOfMsgResponseReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseReceived");
          final int _cursorIndexOfMsgFromname = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromname");
          final int _cursorIndexOfMsgFromavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromavatar");
          final int _cursorIndexOfMsgFromaccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromaccountId");
          final int _cursorIndexOfMsgToname = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToname");
          final int _cursorIndexOfMsgToavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToavatar");
          final int _cursorIndexOfMsgToaccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToaccountId");
          // getCount sizes the list in advance. With no matching rows the loop never runs, and an
          // empty list is emitted rather than null.
          final List<MyMessage> _result = new ArrayList<MyMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyMessage _item;
            final int _tmpMsgType;
            _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            final int _tmpMsgChatType;
            _tmpMsgChatType = _cursor.getInt(_cursorIndexOfMsgChatType);
            // msgType and msgChatType are read first because MyMessage takes them in its
            // constructor. Every other field is then applied through a setter.
            _item = new MyMessage(_tmpMsgType,_tmpMsgChatType);
            final int _tmpMsgStatus;
            _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
            _item.setMsgStatus(_tmpMsgStatus);
            final long _tmpMsgTime;
            _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
            _item.setMsgTime(_tmpMsgTime);
            final String _tmpMsgServerID;
            if (_cursor.isNull(_cursorIndexOfMsgServerID)) {
              _tmpMsgServerID = null;
            } else {
              _tmpMsgServerID = _cursor.getString(_cursorIndexOfMsgServerID);
            }
            _item.setMsgServerID(_tmpMsgServerID);
            final String _tmpMsgLocalId;
            if (_cursor.isNull(_cursorIndexOfMsgLocalId)) {
              _tmpMsgLocalId = null;
            } else {
              _tmpMsgLocalId = _cursor.getString(_cursorIndexOfMsgLocalId);
            }
            _item.setMsgLocalId(_tmpMsgLocalId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMsgBody)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMsgBody);
            }
            // The stored text goes back through MessageBodyDbConverter, and a NULL column passes
            // null into revertToMessageBody.
            _item.setMsgBody(MessageBodyDbConverter.revertToMessageBody(_tmp));
            final Long _tmpMsgDbId;
            if (_cursor.isNull(_cursorIndexOfMsgDbId)) {
              _tmpMsgDbId = null;
            } else {
              _tmpMsgDbId = _cursor.getLong(_cursorIndexOfMsgDbId);
            }
            // msgDbId is read into a Long so that a NULL column stays null, instead of becoming 0
            // as getLong would give.
            _item.setMsgDbId(_tmpMsgDbId);
            final boolean _tmpMsgIsIncoming;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMsgIsIncoming);
            // Any non-zero integer reads as true, matching the 1 or 0 that the writers store.
            _tmpMsgIsIncoming = _tmp_1 != 0;
            _item.setMsgIsIncoming(_tmpMsgIsIncoming);
            final boolean _tmpMsgRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMsgRead);
            _tmpMsgRead = _tmp_2 != 0;
            _item.setMsgRead(_tmpMsgRead);
            final boolean _tmpMsgResponseRead;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMsgResponseRead);
            _tmpMsgResponseRead = _tmp_3 != 0;
            _item.setMsgResponseRead(_tmpMsgResponseRead);
            final boolean _tmpMsgResponseReceived;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMsgResponseReceived);
            _tmpMsgResponseReceived = _tmp_4 != 0;
            _item.setMsgResponseReceived(_tmpMsgResponseReceived);
            final MyMsgUserInfo _tmpSender;
            // A sender is created only if at least one of the three msgFrom columns is non-null.
            // When all three are NULL the message gets a null sender, mirroring how bind stores a
            // null sender.
            if (! (_cursor.isNull(_cursorIndexOfMsgFromname) && _cursor.isNull(_cursorIndexOfMsgFromavatar) && _cursor.isNull(_cursorIndexOfMsgFromaccountId))) {
              _tmpSender = new MyMsgUserInfo();
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfMsgFromname)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfMsgFromname);
              }
              _tmpSender.setName(_tmpName);
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfMsgFromavatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfMsgFromavatar);
              }
              _tmpSender.setAvatar(_tmpAvatar);
              final String _tmpAccountId;
              if (_cursor.isNull(_cursorIndexOfMsgFromaccountId)) {
                _tmpAccountId = null;
              } else {
                _tmpAccountId = _cursor.getString(_cursorIndexOfMsgFromaccountId);
              }
              _tmpSender.setAccountId(_tmpAccountId);
            } else {
              _tmpSender = null;
            }
            _item.setSender(_tmpSender);
            final MyMsgUserInfo _tmpReceiver;
            // Same rule for the receiver over the three msgTo columns. A receiver with only an
            // account id still comes back as an object whose name and avatar are null.
            if (! (_cursor.isNull(_cursorIndexOfMsgToname) && _cursor.isNull(_cursorIndexOfMsgToavatar) && _cursor.isNull(_cursorIndexOfMsgToaccountId))) {
              _tmpReceiver = new MyMsgUserInfo();
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfMsgToname)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfMsgToname);
              }
              _tmpReceiver.setName(_tmpName_1);
              final String _tmpAvatar_1;
              if (_cursor.isNull(_cursorIndexOfMsgToavatar)) {
                _tmpAvatar_1 = null;
              } else {
                _tmpAvatar_1 = _cursor.getString(_cursorIndexOfMsgToavatar);
              }
              _tmpReceiver.setAvatar(_tmpAvatar_1);
              final String _tmpAccountId_1;
              if (_cursor.isNull(_cursorIndexOfMsgToaccountId)) {
                _tmpAccountId_1 = null;
              } else {
                _tmpAccountId_1 = _cursor.getString(_cursorIndexOfMsgToaccountId);
              }
              _tmpReceiver.setAccountId(_tmpAccountId_1);
            } else {
              _tmpReceiver = null;
            }
            _item.setReceiver(_tmpReceiver);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query must outlive each run, because every invalidation runs it again. It is therefore
      // returned to the pool only when the garbage collector finalizes this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a factory for paged reads. Each create() builds a LimitOffsetDataSource that adds
   * LIMIT and OFFSET for each page and counts the total rows. That data source invalidates itself
   * when mymessage changes, so the pager then asks the factory for a fresh one. Every data source
   * from this factory shares the single bound query.
   */
  @Override
  public DataSource.Factory<Integer, MyMessage> getMessagesByChatTypeAndPageDataSource(
      final int chatType, final String uid) {
    // Pages are cut by offset, so they need a fixed order. Ties on msgTime are broken by msgDbId,
    // the same as in the LiveData form.
    final String _sql = "SELECT * FROM mymessage WHERE ( msgChatType = ? ) AND (  msgToaccountId = ?  )   ORDER BY msgTime DESC , msgDbId DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatType);
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return new DataSource.Factory<Integer, MyMessage>() {
      @Override
      public LimitOffsetDataSource<MyMessage> create() {
        return new LimitOffsetDataSource<MyMessage>(__db, _statement, false, "mymessage") {
          @Override
          protected List<MyMessage> convertRows(Cursor cursor) {
            final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(cursor, "msgType");
            final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(cursor, "msgStatus");
            final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(cursor, "msgTime");
            final int _cursorIndexOfMsgServerID = CursorUtil.getColumnIndexOrThrow(cursor, "msgServerID");
            final int _cursorIndexOfMsgLocalId = CursorUtil.getColumnIndexOrThrow(cursor, "msgLocalId");
            final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(cursor, "msgBody");
            final int _cursorIndexOfMsgChatType = CursorUtil.getColumnIndexOrThrow(cursor, "msgChatType");
            final int _cursorIndexOfMsgDbId = CursorUtil.getColumnIndexOrThrow(cursor, "msgDbId");
            final int _cursorIndexOfMsgIsIncoming = CursorUtil.getColumnIndexOrThrow(cursor, "msgIsIncoming");
            final int _cursorIndexOfMsgRead = CursorUtil.getColumnIndexOrThrow(cursor, "msgRead");
            final int _cursorIndexOfMsgResponseRead = CursorUtil.getColumnIndexOrThrow(cursor, "msgResponseRead");
            final int _cursorIndexOfMsgResponseReceived = CursorUtil.getColumnIndexOrThrow(cursor, "msgResponseReceived");
            final int _cursorIndexOfMsgFromname = CursorUtil.getColumnIndexOrThrow(cursor, "msgFromname");
            final int _cursorIndexOfMsgFromavatar = CursorUtil.getColumnIndexOrThrow(cursor, "msgFromavatar");
            final int _cursorIndexOfMsgFromaccountId = CursorUtil.getColumnIndexOrThrow(cursor, "msgFromaccountId");
            final int _cursorIndexOfMsgToname = CursorUtil.getColumnIndexOrThrow(cursor, "msgToname");
            final int _cursorIndexOfMsgToavatar = CursorUtil.getColumnIndexOrThrow(cursor, "msgToavatar");
            final int _cursorIndexOfMsgToaccountId = CursorUtil.getColumnIndexOrThrow(cursor, "msgToaccountId");
            // The list is sized to the page cursor's row count, so a page past the end yields an
            // empty list.
            final List<MyMessage> _result = new ArrayList<MyMessage>(cursor.getCount());
            while(cursor.moveToNext()) {
              final MyMessage _item;
              final int _tmpMsgType;
              _tmpMsgType = cursor.getInt(_cursorIndexOfMsgType);
              final int _tmpMsgChatType;
              _tmpMsgChatType = cursor.getInt(_cursorIndexOfMsgChatType);
              _item = new MyMessage(_tmpMsgType,_tmpMsgChatType);
              final int _tmpMsgStatus;
              _tmpMsgStatus = cursor.getInt(_cursorIndexOfMsgStatus);
              _item.setMsgStatus(_tmpMsgStatus);
              final long _tmpMsgTime;
              _tmpMsgTime = cursor.getLong(_cursorIndexOfMsgTime);
              _item.setMsgTime(_tmpMsgTime);
              final String _tmpMsgServerID;
              if (cursor.isNull(_cursorIndexOfMsgServerID)) {
                _tmpMsgServerID = null;
              } else {
                _tmpMsgServerID = cursor.getString(_cursorIndexOfMsgServerID);
              }
              _item.setMsgServerID(_tmpMsgServerID);
              final String _tmpMsgLocalId;
              if (cursor.isNull(_cursorIndexOfMsgLocalId)) {
                _tmpMsgLocalId = null;
              } else {
                _tmpMsgLocalId = cursor.getString(_cursorIndexOfMsgLocalId);
              }
              _item.setMsgLocalId(_tmpMsgLocalId);
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfMsgBody)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfMsgBody);
              }
              _item.setMsgBody(MessageBodyDbConverter.revertToMessageBody(_tmp));
              final Long _tmpMsgDbId;
              if (cursor.isNull(_cursorIndexOfMsgDbId)) {
                _tmpMsgDbId = null;
              } else {
                _tmpMsgDbId = cursor.getLong(_cursorIndexOfMsgDbId);
              }
              _item.setMsgDbId(_tmpMsgDbId);
              final boolean _tmpMsgIsIncoming;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfMsgIsIncoming);
              _tmpMsgIsIncoming = _tmp_1 != 0;
              _item.setMsgIsIncoming(_tmpMsgIsIncoming);
              final boolean _tmpMsgRead;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfMsgRead);
              _tmpMsgRead = _tmp_2 != 0;
              _item.setMsgRead(_tmpMsgRead);
              final boolean _tmpMsgResponseRead;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfMsgResponseRead);
              _tmpMsgResponseRead = _tmp_3 != 0;
              _item.setMsgResponseRead(_tmpMsgResponseRead);
              final boolean _tmpMsgResponseReceived;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfMsgResponseReceived);
              _tmpMsgResponseReceived = _tmp_4 != 0;
              _item.setMsgResponseReceived(_tmpMsgResponseReceived);
              final MyMsgUserInfo _tmpSender;
              if (! (cursor.isNull(_cursorIndexOfMsgFromname) && cursor.isNull(_cursorIndexOfMsgFromavatar) && cursor.isNull(_cursorIndexOfMsgFromaccountId))) {
                _tmpSender = new MyMsgUserInfo();
                final String _tmpName;
                if (cursor.isNull(_cursorIndexOfMsgFromname)) {
                  _tmpName = null;
                } else {
                  _tmpName = cursor.getString(_cursorIndexOfMsgFromname);
                }
                _tmpSender.setName(_tmpName);
                final String _tmpAvatar;
                if (cursor.isNull(_cursorIndexOfMsgFromavatar)) {
                  _tmpAvatar = null;
                } else {
                  _tmpAvatar = cursor.getString(_cursorIndexOfMsgFromavatar);
                }
                _tmpSender.setAvatar(_tmpAvatar);
                final String _tmpAccountId;
                if (cursor.isNull(_cursorIndexOfMsgFromaccountId)) {
                  _tmpAccountId = null;
                } else {
                  _tmpAccountId = cursor.getString(_cursorIndexOfMsgFromaccountId);
                }
                _tmpSender.setAccountId(_tmpAccountId);
              } else {
                _tmpSender = null;
              }
              _item.setSender(_tmpSender);
              final MyMsgUserInfo _tmpReceiver;
              if (! (cursor.isNull(_cursorIndexOfMsgToname) && cursor.isNull(_cursorIndexOfMsgToavatar) && cursor.isNull(_cursorIndexOfMsgToaccountId))) {
                _tmpReceiver = new MyMsgUserInfo();
                final String _tmpName_1;
                if (cursor.isNull(_cursorIndexOfMsgToname)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = cursor.getString(_cursorIndexOfMsgToname);
                }
                _tmpReceiver.setName(_tmpName_1);
                final String _tmpAvatar_1;
                if (cursor.isNull(_cursorIndexOfMsgToavatar)) {
                  _tmpAvatar_1 = null;
                } else {
                  _tmpAvatar_1 = cursor.getString(_cursorIndexOfMsgToavatar);
                }
                _tmpReceiver.setAvatar(_tmpAvatar_1);
                final String _tmpAccountId_1;
                if (cursor.isNull(_cursorIndexOfMsgToaccountId)) {
                  _tmpAccountId_1 = null;
                } else {
                  _tmpAccountId_1 = cursor.getString(_cursorIndexOfMsgToaccountId);
                }
                _tmpReceiver.setAccountId(_tmpAccountId_1);
              } else {
                _tmpReceiver = null;
              }
              _item.setReceiver(_tmpReceiver);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns the first row with this server id, fully mapped, or null if nothing matches. A null
   * serverId never matches, so it also gives null. There is no ORDER BY, so duplicates resolve to
   * whichever row SQLite returns first.
   */
  @Override
  public MyMessage getMessageByMsgServerId(final String serverId) {
    final String _sql = "SELECT * FROM mymessage WHERE  msgServerID = ?  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    __db.assertNotSuspendingTransaction();
    // The column indices below are resolved before moveToFirst, so a missing column throws even
    // when no row matches.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTime");
      final int _cursorIndexOfMsgServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgServerID");
      final int _cursorIndexOfMsgLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLocalId");
      final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msgBody");
      final int _cursorIndexOfMsgChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgChatType");
      final int _cursorIndexOfMsgDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDbId");
      final int _cursorIndexOfMsgIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "msgIsIncoming");
      final int _cursorIndexOfMsgRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgRead");
      final int _cursorIndexOfMsgResponseRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseRead");
      final int _cursorIndexOfMsgResponseReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseReceived");
      final int _cursorIndexOfMsgFromname = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromname");
      final int _cursorIndexOfMsgFromavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromavatar");
      final int _cursorIndexOfMsgFromaccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromaccountId");
      final int _cursorIndexOfMsgToname = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToname");
      final int _cursorIndexOfMsgToavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToavatar");
      final int _cursorIndexOfMsgToaccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToaccountId");
      final MyMessage _result;
      // Only the first row is mapped, and any further matches are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmpMsgChatType;
        _tmpMsgChatType = _cursor.getInt(_cursorIndexOfMsgChatType);
        _result = new MyMessage(_tmpMsgType,_tmpMsgChatType);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final long _tmpMsgTime;
        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _result.setMsgTime(_tmpMsgTime);
        final String _tmpMsgServerID;
        if (_cursor.isNull(_cursorIndexOfMsgServerID)) {
          _tmpMsgServerID = null;
        } else {
          _tmpMsgServerID = _cursor.getString(_cursorIndexOfMsgServerID);
        }
        _result.setMsgServerID(_tmpMsgServerID);
        final String _tmpMsgLocalId;
        if (_cursor.isNull(_cursorIndexOfMsgLocalId)) {
          _tmpMsgLocalId = null;
        } else {
          _tmpMsgLocalId = _cursor.getString(_cursorIndexOfMsgLocalId);
        }
        _result.setMsgLocalId(_tmpMsgLocalId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMsgBody)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMsgBody);
        }
        _result.setMsgBody(MessageBodyDbConverter.revertToMessageBody(_tmp));
        final Long _tmpMsgDbId;
        if (_cursor.isNull(_cursorIndexOfMsgDbId)) {
          _tmpMsgDbId = null;
        } else {
          _tmpMsgDbId = _cursor.getLong(_cursorIndexOfMsgDbId);
        }
        _result.setMsgDbId(_tmpMsgDbId);
        final boolean _tmpMsgIsIncoming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMsgIsIncoming);
        _tmpMsgIsIncoming = _tmp_1 != 0;
        _result.setMsgIsIncoming(_tmpMsgIsIncoming);
        final boolean _tmpMsgRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMsgRead);
        _tmpMsgRead = _tmp_2 != 0;
        _result.setMsgRead(_tmpMsgRead);
        final boolean _tmpMsgResponseRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMsgResponseRead);
        _tmpMsgResponseRead = _tmp_3 != 0;
        _result.setMsgResponseRead(_tmpMsgResponseRead);
        final boolean _tmpMsgResponseReceived;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMsgResponseReceived);
        _tmpMsgResponseReceived = _tmp_4 != 0;
        _result.setMsgResponseReceived(_tmpMsgResponseReceived);
        final MyMsgUserInfo _tmpSender;
        if (! (_cursor.isNull(_cursorIndexOfMsgFromname) && _cursor.isNull(_cursorIndexOfMsgFromavatar) && _cursor.isNull(_cursorIndexOfMsgFromaccountId))) {
          _tmpSender = new MyMsgUserInfo();
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfMsgFromname)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfMsgFromname);
          }
          _tmpSender.setName(_tmpName);
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfMsgFromavatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfMsgFromavatar);
          }
          _tmpSender.setAvatar(_tmpAvatar);
          final String _tmpAccountId;
          if (_cursor.isNull(_cursorIndexOfMsgFromaccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = _cursor.getString(_cursorIndexOfMsgFromaccountId);
          }
          _tmpSender.setAccountId(_tmpAccountId);
        } else {
          _tmpSender = null;
        }
        _result.setSender(_tmpSender);
        final MyMsgUserInfo _tmpReceiver;
        if (! (_cursor.isNull(_cursorIndexOfMsgToname) && _cursor.isNull(_cursorIndexOfMsgToavatar) && _cursor.isNull(_cursorIndexOfMsgToaccountId))) {
          _tmpReceiver = new MyMsgUserInfo();
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfMsgToname)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfMsgToname);
          }
          _tmpReceiver.setName(_tmpName_1);
          final String _tmpAvatar_1;
          if (_cursor.isNull(_cursorIndexOfMsgToavatar)) {
            _tmpAvatar_1 = null;
          } else {
            _tmpAvatar_1 = _cursor.getString(_cursorIndexOfMsgToavatar);
          }
          _tmpReceiver.setAvatar(_tmpAvatar_1);
          final String _tmpAccountId_1;
          if (_cursor.isNull(_cursorIndexOfMsgToaccountId)) {
            _tmpAccountId_1 = null;
          } else {
            _tmpAccountId_1 = _cursor.getString(_cursorIndexOfMsgToaccountId);
          }
          _tmpReceiver.setAccountId(_tmpAccountId_1);
        } else {
          _tmpReceiver = null;
        }
        _result.setReceiver(_tmpReceiver);
      } else {
        // An empty cursor gives null rather than an empty message, so callers must check the
        // result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup and mapping as getMessageByMsgServerId, keyed by msgLocalId. It returns null when
   * no row matches or when localId is null.
   */
  @Override
  public MyMessage getMessageByMsgLocalId(final String localId) {
    final String _sql = "SELECT * FROM mymessage WHERE  msgLocalId = ?  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (localId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTime");
      final int _cursorIndexOfMsgServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgServerID");
      final int _cursorIndexOfMsgLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLocalId");
      final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msgBody");
      final int _cursorIndexOfMsgChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgChatType");
      final int _cursorIndexOfMsgDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDbId");
      final int _cursorIndexOfMsgIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "msgIsIncoming");
      final int _cursorIndexOfMsgRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgRead");
      final int _cursorIndexOfMsgResponseRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseRead");
      final int _cursorIndexOfMsgResponseReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseReceived");
      final int _cursorIndexOfMsgFromname = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromname");
      final int _cursorIndexOfMsgFromavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromavatar");
      final int _cursorIndexOfMsgFromaccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromaccountId");
      final int _cursorIndexOfMsgToname = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToname");
      final int _cursorIndexOfMsgToavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToavatar");
      final int _cursorIndexOfMsgToaccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToaccountId");
      final MyMessage _result;
      // Only the first matching row is read. There is no ORDER BY, so with duplicate local ids the
      // query does not fix which row that is.
      if (_cursor.moveToFirst()) {
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmpMsgChatType;
        _tmpMsgChatType = _cursor.getInt(_cursorIndexOfMsgChatType);
        _result = new MyMessage(_tmpMsgType,_tmpMsgChatType);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _result.setMsgStatus(_tmpMsgStatus);
        final long _tmpMsgTime;
        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _result.setMsgTime(_tmpMsgTime);
        final String _tmpMsgServerID;
        if (_cursor.isNull(_cursorIndexOfMsgServerID)) {
          _tmpMsgServerID = null;
        } else {
          _tmpMsgServerID = _cursor.getString(_cursorIndexOfMsgServerID);
        }
        _result.setMsgServerID(_tmpMsgServerID);
        final String _tmpMsgLocalId;
        if (_cursor.isNull(_cursorIndexOfMsgLocalId)) {
          _tmpMsgLocalId = null;
        } else {
          _tmpMsgLocalId = _cursor.getString(_cursorIndexOfMsgLocalId);
        }
        _result.setMsgLocalId(_tmpMsgLocalId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMsgBody)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMsgBody);
        }
        _result.setMsgBody(MessageBodyDbConverter.revertToMessageBody(_tmp));
        final Long _tmpMsgDbId;
        if (_cursor.isNull(_cursorIndexOfMsgDbId)) {
          _tmpMsgDbId = null;
        } else {
          _tmpMsgDbId = _cursor.getLong(_cursorIndexOfMsgDbId);
        }
        _result.setMsgDbId(_tmpMsgDbId);
        final boolean _tmpMsgIsIncoming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMsgIsIncoming);
        _tmpMsgIsIncoming = _tmp_1 != 0;
        _result.setMsgIsIncoming(_tmpMsgIsIncoming);
        final boolean _tmpMsgRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMsgRead);
        _tmpMsgRead = _tmp_2 != 0;
        _result.setMsgRead(_tmpMsgRead);
        final boolean _tmpMsgResponseRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMsgResponseRead);
        _tmpMsgResponseRead = _tmp_3 != 0;
        _result.setMsgResponseRead(_tmpMsgResponseRead);
        final boolean _tmpMsgResponseReceived;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMsgResponseReceived);
        _tmpMsgResponseReceived = _tmp_4 != 0;
        _result.setMsgResponseReceived(_tmpMsgResponseReceived);
        final MyMsgUserInfo _tmpSender;
        if (! (_cursor.isNull(_cursorIndexOfMsgFromname) && _cursor.isNull(_cursorIndexOfMsgFromavatar) && _cursor.isNull(_cursorIndexOfMsgFromaccountId))) {
          _tmpSender = new MyMsgUserInfo();
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfMsgFromname)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfMsgFromname);
          }
          _tmpSender.setName(_tmpName);
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfMsgFromavatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfMsgFromavatar);
          }
          _tmpSender.setAvatar(_tmpAvatar);
          final String _tmpAccountId;
          if (_cursor.isNull(_cursorIndexOfMsgFromaccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = _cursor.getString(_cursorIndexOfMsgFromaccountId);
          }
          _tmpSender.setAccountId(_tmpAccountId);
        } else {
          _tmpSender = null;
        }
        _result.setSender(_tmpSender);
        final MyMsgUserInfo _tmpReceiver;
        if (! (_cursor.isNull(_cursorIndexOfMsgToname) && _cursor.isNull(_cursorIndexOfMsgToavatar) && _cursor.isNull(_cursorIndexOfMsgToaccountId))) {
          _tmpReceiver = new MyMsgUserInfo();
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfMsgToname)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfMsgToname);
          }
          _tmpReceiver.setName(_tmpName_1);
          final String _tmpAvatar_1;
          if (_cursor.isNull(_cursorIndexOfMsgToavatar)) {
            _tmpAvatar_1 = null;
          } else {
            _tmpAvatar_1 = _cursor.getString(_cursorIndexOfMsgToavatar);
          }
          _tmpReceiver.setAvatar(_tmpAvatar_1);
          final String _tmpAccountId_1;
          if (_cursor.isNull(_cursorIndexOfMsgToaccountId)) {
            _tmpAccountId_1 = null;
          } else {
            _tmpAccountId_1 = _cursor.getString(_cursorIndexOfMsgToaccountId);
          }
          _tmpReceiver.setAccountId(_tmpAccountId_1);
        } else {
          _tmpReceiver = null;
        }
        _result.setReceiver(_tmpReceiver);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to limitCount messages of one conversation, newest first, for paging backward in
   * time. If time > 0, only rows with msgTime strictly below it are returned; if time <= 0 there
   * is no time bound. For example, time 0 and limit 20 give the newest 20 rows. Passing the oldest
   * msgTime returned, say 1500, then gives the next 20 rows with msgTime below 1500.
   */
  @Override
  public List<MyMessage> getMessagesByChatTypeAndPage(final int chatType, final String uid,
      final long time, final int limitCount) {
    // Each ? is its own placeholder, so time fills three of the six arguments. LIMIT ? takes
    // limitCount: SQLite treats a negative limit as no limit, and 0 returns no rows.
    final String _sql = "SELECT * FROM mymessage WHERE ( msgChatType = ? ) AND (  msgToaccountId = ?  )  AND ((? > 0 AND msgTime < ?) OR (? <= 0))  ORDER BY msgTime DESC , msgDbId DESC LIMIT ? OFFSET 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatType);
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    // Placeholders 3, 4 and 5 all receive the same time value. This makes the (? > 0 AND msgTime <
    // ?) branch and the (? <= 0) branch mutually exclusive, so exactly one of them is true for any
    // time.
    _statement.bindLong(_argIndex, time);
    _argIndex = 4;
    _statement.bindLong(_argIndex, time);
    _argIndex = 5;
    _statement.bindLong(_argIndex, time);
    _argIndex = 6;
    // limitCount is widened from int to long. The fixed OFFSET 0 means paging moves forward only
    // through the time argument, not through an offset.
    _statement.bindLong(_argIndex, limitCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfMsgStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStatus");
      final int _cursorIndexOfMsgTime = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTime");
      final int _cursorIndexOfMsgServerID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgServerID");
      final int _cursorIndexOfMsgLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLocalId");
      final int _cursorIndexOfMsgBody = CursorUtil.getColumnIndexOrThrow(_cursor, "msgBody");
      final int _cursorIndexOfMsgChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgChatType");
      final int _cursorIndexOfMsgDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDbId");
      final int _cursorIndexOfMsgIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "msgIsIncoming");
      final int _cursorIndexOfMsgRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgRead");
      final int _cursorIndexOfMsgResponseRead = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseRead");
      final int _cursorIndexOfMsgResponseReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "msgResponseReceived");
      final int _cursorIndexOfMsgFromname = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromname");
      final int _cursorIndexOfMsgFromavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromavatar");
      final int _cursorIndexOfMsgFromaccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFromaccountId");
      final int _cursorIndexOfMsgToname = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToname");
      final int _cursorIndexOfMsgToavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToavatar");
      final int _cursorIndexOfMsgToaccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgToaccountId");
      // With no rows the list stays empty rather than null, which callers can read as having
      // reached the oldest message.
      final List<MyMessage> _result = new ArrayList<MyMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyMessage _item;
        final int _tmpMsgType;
        _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        final int _tmpMsgChatType;
        _tmpMsgChatType = _cursor.getInt(_cursorIndexOfMsgChatType);
        _item = new MyMessage(_tmpMsgType,_tmpMsgChatType);
        final int _tmpMsgStatus;
        _tmpMsgStatus = _cursor.getInt(_cursorIndexOfMsgStatus);
        _item.setMsgStatus(_tmpMsgStatus);
        final long _tmpMsgTime;
        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _item.setMsgTime(_tmpMsgTime);
        final String _tmpMsgServerID;
        if (_cursor.isNull(_cursorIndexOfMsgServerID)) {
          _tmpMsgServerID = null;
        } else {
          _tmpMsgServerID = _cursor.getString(_cursorIndexOfMsgServerID);
        }
        _item.setMsgServerID(_tmpMsgServerID);
        final String _tmpMsgLocalId;
        if (_cursor.isNull(_cursorIndexOfMsgLocalId)) {
          _tmpMsgLocalId = null;
        } else {
          _tmpMsgLocalId = _cursor.getString(_cursorIndexOfMsgLocalId);
        }
        _item.setMsgLocalId(_tmpMsgLocalId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMsgBody)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMsgBody);
        }
        _item.setMsgBody(MessageBodyDbConverter.revertToMessageBody(_tmp));
        final Long _tmpMsgDbId;
        if (_cursor.isNull(_cursorIndexOfMsgDbId)) {
          _tmpMsgDbId = null;
        } else {
          _tmpMsgDbId = _cursor.getLong(_cursorIndexOfMsgDbId);
        }
        _item.setMsgDbId(_tmpMsgDbId);
        final boolean _tmpMsgIsIncoming;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMsgIsIncoming);
        _tmpMsgIsIncoming = _tmp_1 != 0;
        _item.setMsgIsIncoming(_tmpMsgIsIncoming);
        final boolean _tmpMsgRead;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfMsgRead);
        _tmpMsgRead = _tmp_2 != 0;
        _item.setMsgRead(_tmpMsgRead);
        final boolean _tmpMsgResponseRead;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMsgResponseRead);
        _tmpMsgResponseRead = _tmp_3 != 0;
        _item.setMsgResponseRead(_tmpMsgResponseRead);
        final boolean _tmpMsgResponseReceived;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMsgResponseReceived);
        _tmpMsgResponseReceived = _tmp_4 != 0;
        _item.setMsgResponseReceived(_tmpMsgResponseReceived);
        final MyMsgUserInfo _tmpSender;
        if (! (_cursor.isNull(_cursorIndexOfMsgFromname) && _cursor.isNull(_cursorIndexOfMsgFromavatar) && _cursor.isNull(_cursorIndexOfMsgFromaccountId))) {
          _tmpSender = new MyMsgUserInfo();
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfMsgFromname)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfMsgFromname);
          }
          _tmpSender.setName(_tmpName);
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfMsgFromavatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfMsgFromavatar);
          }
          _tmpSender.setAvatar(_tmpAvatar);
          final String _tmpAccountId;
          if (_cursor.isNull(_cursorIndexOfMsgFromaccountId)) {
            _tmpAccountId = null;
          } else {
            _tmpAccountId = _cursor.getString(_cursorIndexOfMsgFromaccountId);
          }
          _tmpSender.setAccountId(_tmpAccountId);
        } else {
          _tmpSender = null;
        }
        _item.setSender(_tmpSender);
        final MyMsgUserInfo _tmpReceiver;
        if (! (_cursor.isNull(_cursorIndexOfMsgToname) && _cursor.isNull(_cursorIndexOfMsgToavatar) && _cursor.isNull(_cursorIndexOfMsgToaccountId))) {
          _tmpReceiver = new MyMsgUserInfo();
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfMsgToname)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfMsgToname);
          }
          _tmpReceiver.setName(_tmpName_1);
          final String _tmpAvatar_1;
          if (_cursor.isNull(_cursorIndexOfMsgToavatar)) {
            _tmpAvatar_1 = null;
          } else {
            _tmpAvatar_1 = _cursor.getString(_cursorIndexOfMsgToavatar);
          }
          _tmpReceiver.setAvatar(_tmpAvatar_1);
          final String _tmpAccountId_1;
          if (_cursor.isNull(_cursorIndexOfMsgToaccountId)) {
            _tmpAccountId_1 = null;
          } else {
            _tmpAccountId_1 = _cursor.getString(_cursorIndexOfMsgToaccountId);
          }
          _tmpReceiver.setAccountId(_tmpAccountId_1);
        } else {
          _tmpReceiver = null;
        }
        _item.setReceiver(_tmpReceiver);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts messages that are incoming, unread and sent from account uid. The count covers every
   * chat type, since msgChatType is not filtered. A null uid gives 0 because msgFromaccountId =
   * NULL is never true.
   */
  @Override
  public long getUnreadMessageCountByUid(final String uid) {
    final String _sql = "SELECT COUNT(*) FROM mymessage WHERE ( (msgIsIncoming = 1)  AND (msgFromaccountId = ?)  AND  msgRead = 0 )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    // COUNT(*) always returns exactly one row, even when nothing matches, so the first row holds
    // the count.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // This branch returns 0 if the cursor has no row at all, so the method never fails on an
        // empty result.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
