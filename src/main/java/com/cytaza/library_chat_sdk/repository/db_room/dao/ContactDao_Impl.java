/*
 * Implements ContactDao over the MyContact table. Writes go through Room's insertion, update and
 * deletion adapters or through shared statements, each in its own transaction. Reads bind
 * arguments into pooled RoomSQLiteQuery objects and map rows with readContacts. bindArgs and
 * bindArg turn Java values into placeholders: null to NULL, String to text and any Number to a
 * long. One-shot reads return lists, one contact or a single long through queryLong, and each
 * LiveData read reruns readContacts whenever the invalidation tracker sees a write to mycontact.
 */
package com.cytaza.library_chat_sdk.repository.db_room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Written by hand in the form Room generates for ContactDao (no annotation processor runs in this
 * build). Each query keeps the SQL of its ContactDao annotation, with the named parameters bound in
 * the order they appear in the SQL.
 */
@SuppressWarnings("unchecked")
public final class ContactDao_Impl implements ContactDao {
  /**
   * Shared by the insert SQL and bindContact, so its order decides which placeholder each field
   * fills; a new column has to be added here, in bindContact, in readContacts and in the table
   * built by AppDatabase_Impl.
   */
  private static final String COLUMNS = "`cid`,`contactUid`,`contactName`,`contactNick`,`contactAvatar`,`contactDetail`,`contactType`,`contactLastConversionTime`,`contactLastConversionContent`,`contactUnreadCount`,`contactMarkAsSticky`,`contactUpdateTime`";

  /**
   * The database every statement here runs against; it also owns the transactions and the
   * invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * With INSERT OR REPLACE, a contact whose cid already exists replaces that row and a null cid
   * gets a new one; only cid is a key, so a second contact with the same uid and a null cid adds a
   * second row.
   */
  private final EntityInsertionAdapter<MyContact> __insertionAdapterOfMyContact;

  /**
   * Deletes by cid alone; every other field of the contact passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<MyContact> __deletionAdapterOfMyContact;

  /**
   * Rewrites every column of the row whose cid matches; UPDATE OR ABORT fails the statement on a
   * constraint conflict.
   */
  private final EntityDeletionOrUpdateAdapter<MyContact> __updateAdapterOfMyContact;

  /**
   * Each shared statement is compiled once and reused; execute acquires it, binds it and releases
   * it on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteContactByUid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllContact;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContactByUid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastConversionTimeAndContent;

  private final SharedSQLiteStatement __preparedStmtOfSetContactStickyTime;

  private final SharedSQLiteStatement __preparedStmtOfClearContactUnreadCount;

  /**
   * The per-uid form of clearing unread counts; the field without the suffix clears all rows
   * except one uid.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearContactUnreadCount_1;

  private final SharedSQLiteStatement __preparedStmtOfChangeContactUnreadCount;

  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyContact = new EntityInsertionAdapter<MyContact>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders, one for each name in COLUMNS.
        return "INSERT OR REPLACE INTO `MyContact` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyContact value) {
        bindContact(stmt, value);
      }
    };
    this.__deletionAdapterOfMyContact = new EntityDeletionOrUpdateAdapter<MyContact>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MyContact` WHERE `cid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyContact value) {
        // cid is placeholder 1 of the WHERE clause; a null cid binds NULL, and = NULL matches no
        // row, so nothing is deleted.
        bindArgs(stmt, value.getCid());
      }
    };
    this.__updateAdapterOfMyContact = new EntityDeletionOrUpdateAdapter<MyContact>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MyContact` SET `cid` = ?,`contactUid` = ?,`contactName` = ?,`contactNick` = ?,`contactAvatar` = ?,`contactDetail` = ?,`contactType` = ?,`contactLastConversionTime` = ?,`contactLastConversionContent` = ?,`contactUnreadCount` = ?,`contactMarkAsSticky` = ?,`contactUpdateTime` = ? WHERE `cid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyContact value) {
        bindContact(stmt, value);
        // Placeholder 13 is the WHERE cid; with cid bound to both 1 and 13 the key stays the same,
        // and a null cid updates no row.
        bindArg(stmt, 13, value.getCid());
      }
    };
    // These SQL strings use the lower-case name mycontact; SQLite matches table names without
    // case, so they act on MyContact.
    this.__preparedStmtOfDeleteContactByUid = statement("DELETE  FROM mycontact WHERE contactUid = ? ");
    this.__preparedStmtOfDeleteAllContact = statement("DELETE FROM mycontact");
    this.__preparedStmtOfUpdateContactByUid = statement("UPDATE mycontact SET contactNick = ?, contactDetail = ?, contactName = ?, contactAvatar = ? , contactType = ?  WHERE contactUid = ?");
    this.__preparedStmtOfUpdateLastConversionTimeAndContent = statement("UPDATE mycontact SET contactLastConversionTime= ? , contactLastConversionContent = ? WHERE contactUid = ?");
    this.__preparedStmtOfSetContactStickyTime = statement("UPDATE mycontact SET contactMarkAsSticky = ? WHERE contactUid = ?");
    // Clears the unread count of every contact except the one with uid '000'.
    this.__preparedStmtOfClearContactUnreadCount = statement("UPDATE mycontact SET contactUnreadCount = 0 WHERE contactUid != '000'");
    this.__preparedStmtOfClearContactUnreadCount_1 = statement("UPDATE mycontact SET contactUnreadCount = 0 WHERE contactUid = ?");
    // Adds count to the stored value with no lower bound, so a negative count lowers it, e.g. 3 +
    // (-5) stores -2.
    this.__preparedStmtOfChangeContactUnreadCount = statement("UPDATE mycontact SET contactUnreadCount = (contactUnreadCount + ?) WHERE contactUid = ?");
  }

  /**
   * Wraps fixed SQL in a SharedSQLiteStatement, which compiles it when the statement is first
   * acquired.
   */
  private SharedSQLiteStatement statement(final String sql) {
    return new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return sql;
      }
    };
  }

  /** Binds the twelve columns in the order of COLUMNS. */
  private static void bindContact(SupportSQLiteStatement stmt, MyContact value) {
    // A null cid binds NULL, so an insert of that contact lets SQLite assign the key.
    bindArgs(stmt, value.getCid(), value.getContactUid(), value.getContactName(), value.getContactNick(),
        value.getContactAvatar(), value.getContactDetail(), value.getContactType(),
        value.getContactLastConversionTime(), value.getContactLastConversionContent(),
        value.getContactUnreadCount(), value.getContactMarkAsSticky(), value.getContactUpdateTime());
  }

  /** Binds each argument to the placeholder of its position (1-based); null binds SQL NULL. */
  private static void bindArgs(SupportSQLiteProgram stmt, Object... args) {
    for (int i = 0; i < args.length; i++) {
      // Placeholders count from 1, so args[0] fills the first ?.
      bindArg(stmt, i + 1, args[i]);
    }
  }

  private static void bindArg(SupportSQLiteProgram stmt, int index, Object arg) {
    // null has to be tested first because instanceof cannot type it; any other value that is not a
    // String must be a Number, or the cast throws ClassCastException.
    if (arg == null) {
      stmt.bindNull(index);
    } else if (arg instanceof String) {
      stmt.bindString(index, (String) arg);
    } else {
      // Ints and longs both bind as SQLite INTEGER, e.g. contact type 2 binds 2L.
      stmt.bindLong(index, ((Number) arg).longValue());
    }
  }

  /** Runs a shared statement with its arguments in one transaction. */
  private void execute(SharedSQLiteStatement shared, Object... args) {
    __db.assertNotSuspendingTransaction();
    // The statement acquired here goes back through release in finally, even when the update
    // throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = shared.acquire();
    bindArgs(_stmt, args);
    __db.beginTransaction();
    try {
      // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      shared.release(_stmt);
    }
  }

  private static RoomSQLiteQuery query(String sql, Object... args) {
    // Takes a pooled query with room for args.length placeholders; queryContacts and queryLong
    // release it in finally, and liveContacts releases it in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    bindArgs(_statement, args);
    return _statement;
  }

  private List<MyContact> readContacts(RoomSQLiteQuery _statement) {
    // maybeCopy false reads the cursor directly, and the null argument means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * works in any column order; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfContactUid = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUid");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
      final int _cursorIndexOfContactNick = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNick");
      final int _cursorIndexOfContactAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "contactAvatar");
      final int _cursorIndexOfContactDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "contactDetail");
      final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
      final int _cursorIndexOfContactLastConversionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactLastConversionTime");
      final int _cursorIndexOfContactLastConversionContent = CursorUtil.getColumnIndexOrThrow(_cursor, "contactLastConversionContent");
      final int _cursorIndexOfContactUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUnreadCount");
      final int _cursorIndexOfContactMarkAsSticky = CursorUtil.getColumnIndexOrThrow(_cursor, "contactMarkAsSticky");
      final int _cursorIndexOfContactUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUpdateTime");
      // getCount sizes the list for the rows ahead.
      final List<MyContact> _result = new ArrayList<MyContact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MyContact _item = new MyContact();
        // cid is the only column read with a null check, so a NULL cid becomes null rather than 0.
        _item.setCid(_cursor.isNull(_cursorIndexOfCid) ? null : _cursor.getLong(_cursorIndexOfCid));
        _item.setContactUid(_cursor.getString(_cursorIndexOfContactUid));
        _item.setContactName(_cursor.getString(_cursorIndexOfContactName));
        _item.setContactNick(_cursor.getString(_cursorIndexOfContactNick));
        _item.setContactAvatar(_cursor.getString(_cursorIndexOfContactAvatar));
        _item.setContactDetail(_cursor.getString(_cursorIndexOfContactDetail));
        _item.setContactType(_cursor.getInt(_cursorIndexOfContactType));
        _item.setContactLastConversionTime(_cursor.getLong(_cursorIndexOfContactLastConversionTime));
        _item.setContactLastConversionContent(_cursor.getString(_cursorIndexOfContactLastConversionContent));
        _item.setContactUnreadCount(_cursor.getInt(_cursorIndexOfContactUnreadCount));
        // contactMarkAsSticky is read as a long, the value setContactStickyTime writes and the
        // recent list sorts on.
        _item.setContactMarkAsSticky(_cursor.getLong(_cursorIndexOfContactMarkAsSticky));
        _item.setContactUpdateTime(_cursor.getLong(_cursorIndexOfContactUpdateTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if a getter throws partway through the rows.
      _cursor.close();
    }
  }

  private List<MyContact> queryContacts(String sql, Object... args) {
    final RoomSQLiteQuery _statement = query(sql, args);
    __db.assertNotSuspendingTransaction();
    try {
      return readContacts(_statement);
    } finally {
      // Released only after readContacts has copied every row into the list, so the pooled query
      // can then be reused.
      _statement.release();
    }
  }

  /** The first column of the first row as a long, or 0 when there is no row or it is NULL. */
  private long queryLong(String sql, Object... args) {
    final RoomSQLiteQuery _statement = query(sql, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row, or a NULL first column, gives 0; e.g. SUM over no rows is NULL and so gives 0, and
      // for the SELECT 1 probes 0 means no match.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Re-runs the query whenever mycontact is written, for as long as the LiveData is observed. */
  private LiveData<List<MyContact>> liveContacts(String sql, Object... args) {
    // The query is bound once here and kept for the whole life of the LiveData, so its arguments
    // cannot change between reruns.
    final RoomSQLiteQuery _statement = query(sql, args);
    // The table array is the set of tables whose writes trigger a rerun; false means the query
    // does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mycontact"}, false, new Callable<List<MyContact>>() {
      @Override
      public List<MyContact> call() throws Exception {
        return readContacts(_statement);
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage collected, because every
        // rerun still needs it.
        _statement.release();
      }
    });
  }

  @Override
  public int updateContact(final List<MyContact> myContacts) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows changed, counting only contacts whose cid
      // matched a row.
      _total += __updateAdapterOfMyContact.handleMultiple(myContacts);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateContact(final MyContact... myContacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same update in one transaction, but the count of changed rows is discarded.
      __updateAdapterOfMyContact.handleMultiple(myContacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertContact(final MyContact... myContacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All contacts are inserted in one transaction, so a failure partway rolls back the rows
      // inserted before it.
      __insertionAdapterOfMyContact.insert(myContacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContact(final MyContact myContact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMyContact.handle(myContact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long getContactCidByUid(final String uid) {
    // Gives 0 when no row has this uid; with duplicate uids the first row returned is used.
    return queryLong("SELECT cid FROM mycontact WHERE contactUid = ?", uid);
  }

  @Override
  public void deleteContactByUid(final String uid) {
    execute(__preparedStmtOfDeleteContactByUid, uid);
  }

  @Override
  public void deleteAllContact() {
    // Removes every row; with AUTOINCREMENT, rows added later still do not reuse the old cid
    // values.
    execute(__preparedStmtOfDeleteAllContact);
  }

  @Override
  public MyContact getContactByUid(final String uid) {
    final List<MyContact> _list = queryContacts("SELECT * FROM mycontact WHERE contactUid = ?", uid);
    // Gives null when no row matches; if several rows share the uid, the first one returned wins.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<MyContact> getAllContacts() {
    return queryContacts("SELECT * FROM mycontact");
  }

  @Override
  public LiveData<List<MyContact>> getMyStrangers() {
    // Rows with contactType 0; the next two methods select types 1 and 2, and each list updates on
    // any write to mycontact.
    return liveContacts("SELECT * FROM mycontact WHERE contactType = 0");
  }

  @Override
  public LiveData<List<MyContact>> getMyFriends() {
    return liveContacts("SELECT * FROM mycontact WHERE contactType = 1");
  }

  @Override
  public LiveData<List<MyContact>> getMyBlackList() {
    return liveContacts("SELECT * FROM mycontact WHERE contactType = 2");
  }

  @Override
  public boolean isUidInMyBlackList(final String uid) {
    // Gives true only when a row has this uid and contactType 2, because queryLong returns 1 on a
    // match and 0 otherwise.
    return queryLong("SELECT 1 FROM mycontact WHERE contactUid = ? AND contactType = 2 LIMIT 1", uid) != 0;
  }

  @Override
  public void updateContactByUid(final String nick, final String detail, final String name,
      final String avatar, final String uid, final int type) {
    // Bound in SQL order (nick, detail, name, avatar, type, uid), not parameter order: uid is the
    // fifth parameter but fills the sixth placeholder.
    execute(__preparedStmtOfUpdateContactByUid, nick, detail, name, avatar, type, uid);
  }

  @Override
  public void updateLastConversionTimeAndContent(final String content, final long time,
      final String uid) {
    // time is bound before content because the SQL sets contactLastConversionTime first.
    execute(__preparedStmtOfUpdateLastConversionTimeAndContent, time, content, uid);
  }

  @Override
  public void setContactStickyTime(final String uid, final long stickyTime) {
    // stickyTime goes first because it is the SET value; uid fills the WHERE.
    execute(__preparedStmtOfSetContactStickyTime, stickyTime, uid);
  }

  @Override
  public long getContactStickyTime(final String uid) {
    // Gives 0 when the uid has no row.
    return queryLong("SELECT contactMarkAsSticky FROM  mycontact WHERE contactUid = ?", uid);
  }

  @Override
  public LiveData<List<MyContact>> getAllRecentContactsLiveData() {
    // Only contacts that have had a conversation (time greater than 0) and are not type 2, newest
    // first.
    return liveContacts("SELECT * FROM mycontact WHERE contactLastConversionTime > 0 AND contactType !=2 ORDER BY contactLastConversionTime DESC");
  }

  @Override
  public LiveData<List<MyContact>> getRecentContactsLiveData(final int count) {
    // Higher contactMarkAsSticky values come first, then newer conversations. count is bound to
    // LIMIT once, e.g. 20 gives at most 20 rows, and in SQLite a negative LIMIT means no bound.
    return liveContacts("SELECT * FROM mycontact WHERE contactLastConversionTime > 0 AND contactType !=2 ORDER BY contactMarkAsSticky DESC, contactLastConversionTime DESC LIMIT ? OFFSET 0", count);
  }

  @Override
  public boolean isRecentContactExisted(final String uid) {
    // True for any row with this uid whose type is not 2, including one with no conversation yet
    // (contactLastConversionTime 0).
    return queryLong("SELECT 1 FROM mycontact WHERE contactUid = ? AND contactType !=2 LIMIT 1", uid) != 0;
  }

  @Override
  public void clearContactUnreadCount() {
    // Every row except uid '000' is reset to 0 in one statement.
    execute(__preparedStmtOfClearContactUnreadCount);
  }

  @Override
  public void clearContactUnreadCount(final String uid) {
    // Resets the unread count of the one uid only.
    execute(__preparedStmtOfClearContactUnreadCount_1, uid);
  }

  @Override
  public void changeContactUnreadCount(final String uid, final int count) {
    // count is bound before uid, matching the SQL order.
    execute(__preparedStmtOfChangeContactUnreadCount, count, uid);
  }

  @Override
  public long getUnreadMessageCountByUidFromContact(final String uid) {
    // Gives 0 when the uid has no row.
    return queryLong("SELECT contactUnreadCount FROM  mycontact WHERE contactUid = ?", uid);
  }

  @Override
  public long getTotalUnreadMessagesCountFromContact() {
    // Sums unread counts over the rows the recent lists show; the ORDER BY does not change the
    // sum, and with no matching rows the NULL sum reads as 0.
    return queryLong("SELECT SUM(contactUnreadCount) FROM mycontact WHERE contactLastConversionTime > 0 AND contactType !=2 ORDER BY contactLastConversionTime DESC");
  }
}
