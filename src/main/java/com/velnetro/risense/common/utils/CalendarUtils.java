/*
 * Manages reminders in the system calendar through the CalendarContract content provider. To
 * insert an event, it first finds a calendar id, creating a local calendar under the fixed account
 * constants when none exists. It then adds the event and a zero-minute alert reminder. Lookup and
 * deletion scan every event row and match on the title; they can delete events that have ended and
 * return the id of a matching event that has not yet ended. The provider calls need calendar read
 * and write permission, which the last two methods check and request.
 */
package com.velnetro.risense.common.utils;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 操作日历提醒
 */
public class CalendarUtils {

    /**
     * Raw provider URIs for calendars, events and reminders, plus the name, account and display
     * values that are used only when a new calendar row has to be created.
     */
    private static String CALENDAR_URL = "content://com.android.calendar/calendars";
    private static String CALENDAR_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDAR_REMINDER_URL = "content://com.android.calendar/reminders";
    private static String CALENDARS_NAME = "示例日历";
    private static String CALENDARS_ACCOUNT_NAME = "calendar@mail.example";
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.app";
    private static String CALENDARS_DISPLAY_NAME = "示例日历";


    /**
     * 检查是否有现有帐户，存在则返回账户id，否则返回-1
     */

    private static long checkCalendarAccount(Context context) {
        // Takes the id of the first row of an unfiltered query over all calendars, so any calendar
        // already on the device satisfies it, whatever account owns it. Returns -1 when the query
        // gives null or no rows.
        Cursor cursor =null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(CALENDAR_URL), null, null, null, null);
            if (cursor == null) {
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) { //存在现有账户，取第一个账户的id返回
                cursor.moveToFirst();
                return cursor.getLong(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
            return -1;
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }

    }

    /**
     * 添加账户:如果已经存在返回存在的账户id，否则添加新账户
     *
     * @param context
     * @return 返回这个账户id，没有则-1
     */
    private static long checkAndAddCalendarAccount(Context context) {
        /**
         *  检查是否有现有帐户，存在则返回账户id，否则返回-1
         * */
        long oldId = checkCalendarAccount(context);
        // An existing calendar is reused; a new one is inserted only when none exists.
        if (oldId >= 0) {
            return oldId;
        } else {
            /**添加新的账户*/

            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                // After a successful insert, the id is read again through the first-row lookup
                // instead of being taken from addId.
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }


    /**
     * 添加账户：构建ContentValues对象
     */
    private static long addCalendarAccount(Context context) {
        //获取时区
        TimeZone timeZone = TimeZone.getDefault();
        // Builds a visible calendar with owner access that syncs events, using the device's
        // default time zone.
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE,1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // The insert goes to the calendars table as a sync adapter for the fixed account, so
        // CALLER_IS_SYNCADAPTER and the account name and type are added as query parameters.
        Uri calendarUri = Uri.parse(CALENDAR_URL);
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);


        // The new row id is the last path segment of the returned URI; a null result maps to -1.
        return result == null ? -1 : ContentUris.parseId(result);
    }


    /**
     * 删除标题以startStr开头、以endStr结尾的所有日历事件
     */
    public static void removeAllCydrCalender(Context context, String startStr, String endStr) {
        // Scans every event on the device and deletes, one by one by id, each event whose title is
        // non-empty, starts with startStr and ends with endStr. For example, startStr "A" with
        // endStr "B" deletes "A1B" but keeps "A1C"; empty strings for both match every titled
        // event.
        if (context == null) {
            return;
        }
        Cursor cursor=null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(CALENDAR_EVENT_URL), null, null, null, null);
            if (cursor == null) {
                return;
            }
            int count = cursor.getCount();

            if (count > 0) { //遍历所有事件，找到title匹配的项
                cursor.moveToFirst();
                int eventId;
                for (int i = 0; i < count; i++) {

                    String title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (!TextUtils.isEmpty(title)) {
                        if (title.startsWith(startStr) && title.endsWith(endStr)) {
                            eventId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));
                            if (eventId != -1) {
                                Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDAR_EVENT_URL), eventId);
                                context.getContentResolver().delete(deleteUri, null, null);
                            }
                        }
                    }
                    // The cursor advances even when a row is skipped, so each of the count rows is
                    // visited once.
                    cursor.moveToNext();
                }
            }
        }finally {
            if (cursor!=null){
                cursor.close();
            }

        }
    }

    /**
     * 删除已结束的日历事件,根据title
     */

    public static void deleteCalendarEvent(Context context, String title) {
        // Runs the title lookup in delete-only mode: matching events whose DTEND is before now are
        // deleted, and the returned id is ignored because isValid is false.
        if (context == null) {
            return;
        }
        getCalendarEventId(context, title, true, false);
    }

    /**
     * 判断是否存在该日程项
     *
     * @param addressName 要验证的event的title
     * @return 有效事件的id，没有则-1
     */
    public static long getCalendarEventId(Context context, String addressName, boolean isDelete, boolean isValid) {
        // Scans all events for rows whose title equals addressName. With isDelete, a match whose
        // DTEND is earlier than now is deleted. Otherwise, with isValid, a match not flagged
        // DELETED that ends after now is returned at once, and the cursor is closed in finally.
        // Rows after the returned one are never visited, so ended copies that come later in the
        // cursor stay in place.
        if (context == null) {
            return -1;
        }
        long result = -1;
        Cursor cursor=null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(CALENDAR_EVENT_URL), null, null, null, null);
            if (cursor == null) {
                return -1;
            }
            int count = cursor.getCount();

            if (count > 0) { //遍历所有事件，找到title跟需要查询的title一样的项
                cursor.moveToFirst();
                int eventId;
                for (int i = 0; i < count; i++) {

                    String title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
                    // An empty addressName matches nothing, so the scan ends with -1 and deletes
                    // nothing.
                    if (!TextUtils.isEmpty(addressName)) {

                        //addressName=title
                        if (addressName.equals(title)) {
                            eventId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));
                            Long dtend = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTEND));
                            if (isDelete && dtend < System.currentTimeMillis()) {//需要删除
                                //已结束的
                                if (eventId != -1) {
                                    Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDAR_EVENT_URL), eventId);
                                    context.getContentResolver().delete(deleteUri, null, null);
                                }
                            } else if (isValid) {
                                if (cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars.DELETED)) == 0) {//未删除的
                                    // A DTEND exactly equal to now counts neither as ended for
                                    // deletion nor as valid for return.
                                    if (dtend > System.currentTimeMillis()) {
                                        return eventId;
                                    }

                                }
                            }
                        }
                    }
                    cursor.moveToNext();
                }
            }
            return result;
        }finally {
            if (cursor!=null){
                cursor.close();
            }
        }

    }

    /**
     * 存在有效事件则直接返回，否则删除已结束的并插入新的
     *
     * @param title
     * @param addressName
     * @param startTime
     */
    public static boolean insertAndDeleteOldCalendar(Context context, String title, String addressName, long startTime) {
        // The title lookup both clears ended events with this title and finds an upcoming one.
        // When an upcoming one exists, nothing is inserted and true is returned; otherwise a new
        // event lasting 1000 ms from startTime is inserted, with addressName as its description.
        long oldId = getCalendarEventId(context, title, true, true);
        if (oldId != -1) {
            return true;
        } else {
            return insertCalendarEvent(context, title, addressName, startTime, startTime + 1000);
        }

    }


    /**
     * 插入日历提醒
     *
     * @param title
     * @param addressName
     * @param timestart   毫秒
     * @param timeEnd     毫秒，为0时取开始后30分钟
     */
    public static boolean insertCalendarEvent(Context context, String title, String addressName, long timestart, long timeEnd) {
        // A null context, an empty title or an empty addressName returns false before any provider
        // access.
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(addressName)) {
            return false;
        }
        long id = checkAndAddCalendarAccount(context); //获取日历账户的id
        if (id < 0) { //获取账户id失败直接返回，添加日历事件失败
            return false;
        }
        // A timestart of 0 is replaced by the current time.
        if (timestart == 0) {
            Calendar mCalendar = Calendar.getInstance();
            timestart = mCalendar.getTimeInMillis();
        }

        try {
            if (timeEnd == 0) {
                // A timeEnd of 0 becomes 30 minutes after the start: 1000 × 60 × 30 = 1,800,000
                // ms, so a start of 5,000 ms gives an end of 1,805,000 ms.
                timeEnd = 1000 * 60 * 30 + timestart;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.DTSTART, timestart);
            event.put(CalendarContract.Events.DTEND, timeEnd);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, addressName);
            event.put(CalendarContract.Events.CALENDAR_ID, id);
            event.put(CalendarContract.Events.EVENT_LOCATION, "");
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // The event is tied to the calendar id found above; addressName is stored as the
            // description and the location is left empty.
            Uri uri = context.getContentResolver().insert(Uri.parse(CALENDAR_EVENT_URL), event);
            long event_id = ContentUris.parseId(uri);
            if (event_id == 0) {
                return false;
            }
            //事件提醒的设定
            ContentValues values = new ContentValues();
            // A reminder with zero minutes and the alert method fires at the event's start time.
            values.put(CalendarContract.Reminders.EVENT_ID, event_id);
            values.put(CalendarContract.Reminders.MINUTES, 0);// 提前minutes分钟有提醒
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri alarmUri = context.getContentResolver().insert(Uri.parse(CALENDAR_REMINDER_URL), values);
            long alarmId = 0;
            // Success needs a non-null reminder URI with a non-zero id. If the reminder insert
            // fails, false is returned while the event row already inserted remains.
            if (alarmUri != null) {
                alarmId = ContentUris.parseId(alarmUri);
                if (alarmId == 0) {
                    return false;
                }
                return true;
            }
            return false;

        } catch (Exception e) {

            // Any exception during the inserts is printed and turned into false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when a non-deleted event titled addressName ends after now; ended events are left in
     * place because isDelete is false.
     */
    public static boolean isCalendarEventExisted(Context context, String addressName) {
        long id = getCalendarEventId(context, addressName, false, true);
        if (id != -1) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Both the write and the read calendar permissions must be granted; a RuntimeException from
     * the check gives false.
     */
    public static boolean isHaveCalenderWritePermission(Context mContext) {
        boolean result = false;
        try {
            result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Requests both calendar permissions through the fragment; the outcome is delivered to that
     * fragment's onRequestPermissionsResult with the same requestCode.
     */
    public static void requestCalenderPermission(Fragment fragment, int requestCode) {
        String[] permissionName = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
        fragment.requestPermissions(permissionName, requestCode);
    }
}
