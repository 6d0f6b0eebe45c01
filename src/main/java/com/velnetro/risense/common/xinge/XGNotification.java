/*
 * A plain record of one shown push notification, with a getter and setter for each field. Gson in
 * NotificationService stores and loads it by its field names, so renaming a field changes the
 * stored JSON, and older entries then load without that value.
 */
package com.velnetro.risense.common.xinge;

/**
 * A push notification that was shown, as kept in the notification history.
 */
public class XGNotification {
    /**
     * Fields absent from a stored entry keep their defaults, 0 or null, when it is loaded.
     */
    private long msg_id;
    private String title;
    private String content;
    private String activity;
    private int notificationActionType;
    /**
     * Kept as text as received; nothing here parses it into a time.
     */
    private String update_time;

    public long getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    public void setNotificationActionType(int notificationActionType) {
        this.notificationActionType = notificationActionType;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
