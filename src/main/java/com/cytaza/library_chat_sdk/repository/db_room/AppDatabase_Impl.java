/*
 * The concrete Room database for AppDatabase. createOpenHelper gives RoomOpenHelper the SQL that
 * builds the MyMessage and MyContact tables and Room's master table. createInvalidationTracker
 * names the two tables so that LiveData queries rerun after writes. The DAO getters each build
 * their DAO lazily, once per database instance. On open, RoomOpenHelper checks the stored identity
 * hash against IDENTITY_HASH before the database is used.
 */
package com.cytaza.library_chat_sdk.repository.db_room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cytaza.library_chat_sdk.repository.db_room.dao.ContactDao;
import com.cytaza.library_chat_sdk.repository.db_room.dao.ContactDao_Impl;
import com.cytaza.library_chat_sdk.repository.db_room.dao.MessageDao;
import com.cytaza.library_chat_sdk.repository.db_room.dao.MessageDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * Written by hand in the form Room generates (no annotation processor runs in this build). Room
 * finds it by name from AppDatabase. The tables match the entities MyMessage and MyContact.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written to room_master_table when the file is created and given to RoomOpenHelper as both the
   * identity and the legacy hash; a file holding another hash fails that check when it is opened.
   */
  private static final String IDENTITY_HASH = "chat-db-v1-mymessage-mycontact";

  private volatile ContactDao _contactDao;

  private volatile MessageDao _messageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 here matches the version declared on AppDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns marked NOT NULL reject SQL NULL. msgDbId is INTEGER PRIMARY KEY AUTOINCREMENT,
        // so a row inserted with a NULL msgDbId gets the next id from SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyMessage` (`msgType` INTEGER NOT NULL, `msgStatus` INTEGER NOT NULL, `msgTime` INTEGER NOT NULL, `msgServerID` TEXT, `msgLocalId` TEXT, `msgBody` TEXT, `msgChatType` INTEGER NOT NULL, `msgDbId` INTEGER PRIMARY KEY AUTOINCREMENT, `msgIsIncoming` INTEGER NOT NULL, `msgRead` INTEGER NOT NULL, `msgResponseRead` INTEGER NOT NULL, `msgResponseReceived` INTEGER NOT NULL, `msgFromname` TEXT, `msgFromavatar` TEXT, `msgFromaccountId` TEXT, `msgToname` TEXT, `msgToavatar` TEXT, `msgToaccountId` TEXT)");
        // Keyed by cid the same way; ContactDao_Impl binds these twelve columns in exactly this
        // order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyContact` (`cid` INTEGER PRIMARY KEY AUTOINCREMENT, `contactUid` TEXT, `contactName` TEXT, `contactNick` TEXT, `contactAvatar` TEXT, `contactDetail` TEXT, `contactType` INTEGER NOT NULL, `contactLastConversionTime` INTEGER NOT NULL, `contactLastConversionContent` TEXT, `contactUnreadCount` INTEGER NOT NULL, `contactMarkAsSticky` INTEGER NOT NULL, `contactUpdateTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads the identity hash from the row with id 42; INSERT OR REPLACE keeps that a
        // single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used on a destructive migration: both tables are dropped first, then each registered
        // callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `MyMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `MyContact`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables are created in a new file, passing the event on to registered
        // callbacks.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection on RoomDatabase and sets up the tracker on it before user
        // callbacks see the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Version 1 is the only schema, so there is no migration to validate.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper gets the file name from Room's configuration (chat_<uid>.db as built in
    // AppDatabase) and the RoomOpenHelper callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty; the tracker matches
    // table names without case, so ContactDao_Impl's "mycontact" refers to MyContact.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MyMessage", "MyContact");
  }

  @Override
  public void clearAllTables() {
    // Checks the calling thread against RoomDatabase's main-thread setting before any work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MyMessage`");
      _db.execSQL("DELETE FROM `MyContact`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletes into the main file.
      // VACUUM then shrinks the file, but it cannot run inside a transaction, so it is skipped
      // while an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ContactDao contactDao() {
    // Lazy creation with a double check: the volatile field lets the fast path skip the lock once
    // it is set, and the second check inside the lock stops two threads from building two DAOs.
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized (this) {
        if (_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    // The message DAO is created lazily in the same way as the contact DAO.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized (this) {
        if (_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }
}
