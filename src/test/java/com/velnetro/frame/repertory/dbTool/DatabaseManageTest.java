/*
 * Runs DatabaseManage on a local SQL database inside a Robolectric application. It stores the
 * Message entity, whose table name comes from @Table and whose columns come from its fields.
 * Conditions are passed as raw SQL fragments: a where clause, which may carry order and limit, or
 * a full select for the count overload. The first test expects exactly three rows after its three
 * inserts, so each test relies on starting with an empty table.
 */
package com.velnetro.frame.repertory.dbTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * Local records through DatabaseManage, on entities mapped by their fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseManageTest {

    /**
     * The table name set here is the one the raw select in the count query uses. Each field type
     * (long, String, boolean, Integer, List) is checked to come back unchanged after a save and a
     * read.
     */
    @Table(name = "MessageItem")
    public static class Message extends BaseEntity {
        private long ownerId;
        private String title;
        private boolean topGroup;
        private Integer unReadNum;
        private List<String> tags;
    }

    /**
     * Tells DatabaseManage which entity classes to map, where the database lives and which schema
     * version to use.
     */
    static class Info extends DatabaseInfo {
        @Override
        public Class<?>[] getBeanClass() {
            return new Class<?>[]{Message.class};
        }

        @Override
        public String getDbPath() {
            return "risen";
        }

        @Override
        public int getDbVersion() {
            return 30;
        }
    }

    /**
     * Sets only these three fields. topGroup stays false and tags stays null in rows built here.
     */
    private static Message message(long ownerId, String title, int unRead) {
        Message m = new Message();
        m.ownerId = ownerId;
        m.title = title;
        m.unReadNum = unRead;
        return m;
    }

    @Before
    public void setUp() {
        // Runs before every test, so DatabaseManage is bound to the application of the current
        // test.
        DatabaseManage.init(RuntimeEnvironment.getApplication(), new Info());
    }

    @Test
    public void savedRecordsAreQueriedUpdatedAndDeleted() {
        Message first = message(7, "洗车", 1);
        first.topGroup = true;
        first.tags = Collections.singletonList("a");
        DatabaseManage.insert(first);
        DatabaseManage.insert(message(7, "加油", 0));
        DatabaseManage.insert(message(8, "other", 1));
        // insert writes the generated row id back into the object it was given.
        assertTrue(first.getId() > 0);

        // The fragment follows the where keyword. With order by id desc and LIMIT 0,5 (offset 0,
        // up to 5 rows), the later insert, 加油, comes first.
        List<Message> mine = DatabaseManage.getList(Message.class, " ownerId=7 order by id desc LIMIT 0,5");
        assertEquals(2, mine.size());
        assertEquals("加油", mine.get(0).title);
        Message read = mine.get(1);
        assertEquals(first.getId(), read.getId());
        assertTrue(read.topGroup);
        assertEquals(Integer.valueOf(1), read.unReadNum);
        assertEquals(Collections.singletonList("a"), read.tags);

        read.title = "洗车完成";
        // update writes the bean's fields to every row the condition matches, here just the one
        // with its id.
        DatabaseManage.update(read, " id=" + read.getId());
        assertEquals("洗车完成", DatabaseManage.getBean(Message.class, "id=" + read.getId()).title);
        // An empty condition means no filter, so all three inserted rows come back.
        assertEquals(3, DatabaseManage.getList(Message.class, "").size());

        // The rows with unReadNum = 1 are the first one of owner 7 and the one of owner 8, so the
        // count is 2. The second overload counts the rows of a whole query.
        assertEquals(2, DatabaseManage.getCount(Message.class, "unReadNum = 1"));
        assertEquals(2, DatabaseManage.getCount("select * from MessageItem where ownerId=7"));

        assertTrue(DatabaseManage.delete(Message.class, "ownerId=8"));
        assertEquals(2, DatabaseManage.getList(Message.class, " 1=1").size());
        // An empty condition deletes every row.
        assertTrue(DatabaseManage.delete(Message.class, ""));
        assertTrue(DatabaseManage.getList(Message.class, "").isEmpty());
        // getBean returns null when no row matches, rather than throwing.
        assertNull(DatabaseManage.getBean(Message.class, "id=1"));
    }

    @Test
    public void saveUpdatesAMatchingRowElseInserts() {
        // save updates the row the condition matches, or inserts one if none does. The second call
        // replaces the title, so only one row is left.
        DatabaseManage.save(message(7, "one", 0), "ownerId=7");
        DatabaseManage.save(message(7, "two", 0), "ownerId=7");
        List<Message> rows = DatabaseManage.getList(Message.class, "ownerId=7");
        assertEquals(1, rows.size());
        assertEquals("two", rows.get(0).title);

        // updateAll sets the given column to the given value, passed as a string, in every
        // matching row.
        DatabaseManage.updateAll(Message.class, Collections.singletonMap("unReadNum", "0"), "ownerId=7");
        assertEquals(0, DatabaseManage.getCount(Message.class, "unReadNum > 0"));
    }

    @Test
    public void aBrokenConditionFailsWithoutThrowing() {
        DatabaseManage.insert(message(7, "x", 1));
        // A malformed condition makes delete return false and makes getList come back empty,
        // without an exception. The count of 1 shows that the failed delete removed nothing.
        assertFalse(DatabaseManage.delete(Message.class, "lid=3 OR "));
        assertTrue(DatabaseManage.getList(Message.class, "ownerId= AND").isEmpty());
        assertEquals(1, DatabaseManage.getCount(Message.class, ""));
    }
}
