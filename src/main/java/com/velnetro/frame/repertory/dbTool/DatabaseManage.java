/*
 * Maps plain Java classes onto SQLite tables by reflection. init must run first, because it
 * installs the shared SQLiteOpenHelper. Every other call reaches the database through db(), which
 * throws without a helper and creates each class's table on its first use after init. Writes turn
 * a bean into ContentValues through values(), and reads rebuild beans through read(). Both walk
 * the same columns() list, so field names serve as column names in both directions.
 */
package com.velnetro.frame.repertory.dbTool;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.frame.AppBootstrap;

/**
 * The local database. Each entity class is a table (named by {@link Table}, else by the class's
 * simple name) whose columns are the class's fields; {@code id} is the auto-increment key. The
 * conditions are SQL WHERE fragments, which may end in "order by ... limit ...". Calls run on the
 * caller's thread; a failed statement is logged and gives an empty result.
 */
public class DatabaseManage {
    private static final String TAG = "DatabaseManage";
    /**
     * Replaced by each init; db() reads it once into a local, so its check and its use see the
     * same helper.
     */
    private static SQLiteOpenHelper helper;
    /**
     * Classes whose CREATE TABLE has run against the current helper. The set is synchronized
     * because calls may come from any thread, and init clears it so a new database gets its tables
     * again.
     */
    private static final Set<Class<?>> tables = Collections.synchronizedSet(new HashSet<Class<?>>());

    /**
     * The database file is opened lazily, by getWritableDatabase inside db(), and that is when
     * onCreate or onUpgrade runs.
     */
    public static synchronized void init(Application app, final DatabaseInfo info) {
        if (helper != null) {
            helper.close();
        }
        tables.clear();
        helper = new SQLiteOpenHelper(app, info.getDbPath(), null, info.getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only the classes listed by getBeanClass are created here; any other class gets
                // its table from db() on first use.
                for (Class<?> beanClass : info.getBeanClass()) {
                    db.execSQL(createSql(beanClass));
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // The stored rows are caches of server data: an upgrade starts the tables afresh.
                for (Class<?> beanClass : info.getBeanClass()) {
                    db.execSQL("DROP TABLE IF EXISTS " + tableName(beanClass));
                }
                onCreate(db);
            }
        };
    }

    /** The rows matching where (which may be empty), as objects; never null. */
    public static <T> List<T> getList(Class<T> beanClass, String where) {
        List<T> list = new ArrayList<>();
        // Only SQLException is caught. read() throws IllegalStateException for a class without a
        // no-argument constructor, and that reaches the caller.
        try (Cursor cursor = db(beanClass).rawQuery("SELECT * FROM " + tableName(beanClass) + clause(where), null)) {
            while (cursor.moveToNext()) {
                list.add(read(cursor, beanClass));
            }
        } catch (SQLException e) {
            Log.e(TAG, "getList " + beanClass.getSimpleName() + ": " + where, e);
        }
        return list;
    }

    /** The first row matching where, or null. */
    public static <T> T getBean(Class<T> beanClass, String where) {
        // Every matching row is read before the first is taken; ending where in "limit 1" keeps
        // that to one row.
        List<T> list = getList(beanClass, where);
        return list.isEmpty() ? null : list.get(0);
    }

    public static int getCount(Class<?> beanClass, String where) {
        // The full select is wrapped as SELECT COUNT(*) FROM (...), so order by and limit in where
        // bound the count too: "limit 5" on a 20-row table gives 5.
        return count(db(beanClass), "SELECT * FROM " + tableName(beanClass) + clause(where));
    }

    /** The number of rows a whole SELECT statement gives. */
    public static int getCount(String selectSql) {
        // Passing null to db skips table creation, so the tables this statement names must already
        // exist.
        return count(db(null), selectSql);
    }

    /** Adds the bean as a new row and sets its id. */
    public static void insert(Object bean) {
        // Locale.US keeps the digits in ASCII; the time is taken in the device's default time
        // zone.
        if (bean instanceof BaseEntity && ((BaseEntity) bean).getCreateDate() == null) {
            ((BaseEntity) bean).setCreateDate(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
        }
        try {
            // insertOrThrow throws on a constraint failure instead of returning -1, so the failure
            // reaches the catch. values() leaves out an id of 0, AUTOINCREMENT picks the key, and
            // the key is then copied back into the bean.
            long id = db(bean.getClass()).insertOrThrow(tableName(bean.getClass()), null, values(bean));
            Field idField = idField(bean.getClass());
            if (idField != null && id != -1) {
                setNumber(idField, bean, id);
            }
        } catch (SQLException e) {
            Log.e(TAG, "insert " + bean.getClass().getSimpleName(), e);
        }
    }

    /** Writes the bean's columns, except id, to the rows matching where. */
    public static void update(Object bean, String where) {
        // Null fields are written as NULL, so every column of the matched rows is overwritten. id
        // is removed so those rows keep their keys.
        ContentValues values = values(bean);
        values.remove("id");
        try {
            // Unlike the queries, where goes straight in as the WHERE clause, so it can hold only
            // conditions; empty means every row.
            db(bean.getClass()).update(tableName(bean.getClass()), values, emptyToNull(where), null);
        } catch (SQLException e) {
            Log.e(TAG, "update " + bean.getClass().getSimpleName() + ": " + where, e);
        }
    }

    /** Sets the given columns to the given values in the rows matching where. */
    public static void updateAll(Class<?> beanClass, Map<String, String> columnValues, String where) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> entry : columnValues.entrySet()) {
            // Values are bound as text; SQLite's column affinity turns numeric text in INTEGER or
            // REAL columns back into numbers.
            values.put(entry.getKey(), entry.getValue());
        }
        try {
            db(beanClass).update(tableName(beanClass), values, emptyToNull(where), null);
        } catch (SQLException e) {
            Log.e(TAG, "updateAll " + beanClass.getSimpleName() + ": " + where, e);
        }
    }

    /** Updates the rows matching where, or inserts the bean when none matches. */
    public static void save(Object bean, String where) {
        // The choice goes by count: a where that matches several rows updates all of them, and one
        // that matches none inserts. The count and the write run as separate statements.
        if (getCount(bean.getClass(), where) > 0) {
            update(bean, where);
        } else {
            insert(bean);
        }
    }

    /** Deletes the rows matching where (all rows when it is empty); false when the statement failed. */
    public static boolean delete(Class<?> beanClass, String where) {
        try {
            db(beanClass).delete(tableName(beanClass), emptyToNull(where), null);
            // Also true when no row matched.
            return true;
        } catch (SQLException e) {
            Log.e(TAG, "delete " + beanClass.getSimpleName() + ": " + where, e);
            return false;
        }
    }

    public static String tableName(Class<?> beanClass) {
        Table table = beanClass.getAnnotation(Table.class);
        return table != null ? table.name() : beanClass.getSimpleName();
    }

    private static SQLiteDatabase db(Class<?> beanClass) {
        SQLiteOpenHelper current = helper;
        if (current == null) {
            throw new IllegalStateException("DatabaseManage.init was not called");
        }
        SQLiteDatabase db = current.getWritableDatabase();
        // Each class is set up once per init. IF NOT EXISTS leaves an existing table untouched, so
        // a field added later gets no column until a version change runs onUpgrade.
        if (beanClass != null && !tables.contains(beanClass)) {
            db.execSQL(createSql(beanClass));
            tables.add(beanClass);
        }
        return db;
    }

    private static int count(SQLiteDatabase db, String selectSql) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM (" + selectSql + ")", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (SQLException e) {
            Log.e(TAG, "getCount: " + selectSql, e);
            return 0;
        }
    }

    /** " WHERE where", or the fragment as it is when it has no condition (order by, limit). */
    private static String clause(String where) {
        // Examples: "age > 3" gives " WHERE age > 3", "order by id desc" is appended as it is, and
        // null or blank gives "". The prefix test needs the keyword to be followed by a space.
        String trimmed = where == null ? "" : where.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        String lower = trimmed.toLowerCase();
        if (lower.startsWith("order ") || lower.startsWith("limit ") || lower.startsWith("group ")) {
            return " " + trimmed;
        }
        return " WHERE " + trimmed;
    }

    private static String emptyToNull(String where) {
        // SQLiteDatabase takes a null where clause as all rows.
        return where == null || where.trim().isEmpty() ? null : where;
    }

    private static String createSql(Class<?> beanClass) {
        // A class with a long id and a String name gives "CREATE TABLE IF NOT EXISTS Note (id
        // INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)"; columns come in columns() order.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(beanClass)).append(" (");
        boolean first = true;
        for (Field field : columns(beanClass)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(field.getName()).append(' ').append(sqlType(field.getType()));
            // Only an integer-typed id becomes the key; a String id stays a plain TEXT column.
            if (field.getName().equals("id") && sqlType(field.getType()).equals("INTEGER")) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
        }
        return sql.append(")").toString();
    }

    /** The stored fields of a class and its super classes: all but static and transient ones. */
    private static List<Field> columns(Class<?> beanClass) {
        List<Field> fields = new ArrayList<>();
        Set<String> names = new HashSet<>();
        // Walks from the class up to Object, subclass fields first. A name already seen in any
        // letter case is skipped, since SQLite column names ignore case, so a subclass field hides
        // a superclass one.
        for (Class<?> c = beanClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic() || !names.add(field.getName().toLowerCase())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Null when no field is named id, and insert then leaves the bean as it is.
     */
    private static Field idField(Class<?> beanClass) {
        for (Field field : columns(beanClass)) {
            if (field.getName().equals("id")) {
                return field;
            }
        }
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class || type == short.class
                || type == Short.class || type == byte.class || type == Byte.class || type == boolean.class || type == Boolean.class) {
            // Booleans are stored as 0 or 1; char, enum, String and every other type fall through
            // to TEXT.
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static ContentValues values(Object bean) {
        ContentValues values = new ContentValues();
        for (Field field : columns(bean.getClass())) {
            Object value;
            try {
                value = field.get(bean);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            String name = field.getName();
            // An id of 0 counts as unset and is left out so SQLite assigns one; any other id is
            // written as given.
            if (name.equals("id") && value instanceof Number && ((Number) value).longValue() == 0) {
                continue;
            }
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
                values.put(name, ((Number) value).longValue());
            } else if (value instanceof Float || value instanceof Double) {
                values.put(name, ((Number) value).doubleValue());
            } else if (value instanceof String || value instanceof Character || value instanceof Enum) {
                values.put(name, value instanceof Enum ? ((Enum<?>) value).name() : value.toString());
            } else {
                // Other objects, such as lists or nested beans, are stored as JSON through
                // AppBootstrap's Gson, and read() parses them back with the field's generic type.
                values.put(name, AppBootstrap.getGson().toJson(value));
            }
        }
        return values;
    }

    private static <T> T read(Cursor cursor, Class<T> beanClass) {
        T bean;
        try {
            java.lang.reflect.Constructor<T> constructor = beanClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + beanClass.getName(), e);
        }
        for (Field field : columns(beanClass)) {
            int index = cursor.getColumnIndex(field.getName());
            // Missing or NULL columns leave the field at whatever the constructor set.
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = field.getType();
            try {
                if (type == boolean.class || type == Boolean.class) {
                    field.set(bean, cursor.getLong(index) != 0);
                } else if (sqlType(type).equals("INTEGER") || sqlType(type).equals("REAL")) {
                    setNumber(field, bean, sqlType(type).equals("REAL") ? cursor.getDouble(index) : cursor.getLong(index));
                } else if (type == String.class) {
                    field.set(bean, cursor.getString(index));
                } else if (type == char.class || type == Character.class) {
                    String text = cursor.getString(index);
                    if (!text.isEmpty()) {
                        field.set(bean, text.charAt(0));
                    }
                } else if (type.isEnum()) {
                    // Enums are stored by name; an unknown name makes Enum.valueOf throw
                    // IllegalArgumentException, which is not caught here.
                    field.set(bean, Enum.valueOf(type.asSubclass(Enum.class), cursor.getString(index)));
                } else {
                    field.set(bean, AppBootstrap.getGson().fromJson(cursor.getString(index), field.getGenericType()));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return bean;
    }

    /**
     * Narrows through Number's conversions: a long 300 set into a byte field becomes 44, and
     * insert's long key fits an int id through intValue. Fields of other types are left unchanged.
     */
    private static void setNumber(Field field, Object bean, Number value) {
        Class<?> type = field.getType();
        try {
            if (type == int.class || type == Integer.class) {
                field.set(bean, value.intValue());
            } else if (type == long.class || type == Long.class) {
                field.set(bean, value.longValue());
            } else if (type == short.class || type == Short.class) {
                field.set(bean, value.shortValue());
            } else if (type == byte.class || type == Byte.class) {
                field.set(bean, value.byteValue());
            } else if (type == float.class || type == Float.class) {
                field.set(bean, value.floatValue());
            } else if (type == double.class || type == Double.class) {
                field.set(bean, value.doubleValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
