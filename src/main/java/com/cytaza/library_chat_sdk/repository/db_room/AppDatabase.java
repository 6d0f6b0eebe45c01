package com.cytaza.library_chat_sdk.repository.db_room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.db_room.dao.ContactDao;
import com.cytaza.library_chat_sdk.repository.db_room.dao.MessageDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The chat database, one file per user id. Reads run on the caller's thread, so main-thread
 * queries are allowed; contact inserts and updates go through databaseWriteExecutor.
 */
@Database(entities = {MyMessage.class, MyContact.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);

    private static volatile AppDatabase instance;
    private static String instanceUid;

    public abstract ContactDao contactDao();

    public abstract MessageDao messageDao();

    /**
     * Returns the open database of this uid, opening it (and closing another user's) as needed.
     */
    public static synchronized AppDatabase getDatabase(Context context, String uid) {
        if (instance != null && !uid.equals(instanceUid)) {
            if (instance.isOpen()) instance.close();
            instance = null;
        }
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "chat_" + uid + ".db")
                    .allowMainThreadQueries()
                    .build();
            instanceUid = uid;
        }
        return instance;
    }

    /**
     * Drops the cached instance, so the next getDatabase opens the file again.
     */
    public void destroy() {
        synchronized (AppDatabase.class) {
            if (instance == this) {
                instance = null;
                instanceUid = null;
            }
        }
    }
}
