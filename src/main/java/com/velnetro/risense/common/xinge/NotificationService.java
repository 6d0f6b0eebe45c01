/*
 * Keeps the history of shown push notifications as one JSON array in private shared preferences,
 * newest first. getInstance builds one shared instance on the application context. save reads the
 * whole list through getAll, puts the new entry at the front, trims the oldest from the end and
 * writes the list back. Both methods are synchronized on that instance, so two saves cannot
 * interleave their read and write.
 */
package com.velnetro.risense.common.xinge;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of shown push notifications, newest first, at most 100, kept in the preferences.
 */
public class NotificationService {
    private static final int MAX = 100;
    private static final String KEY = "notifications";
    private static NotificationService instance;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private NotificationService(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("xg_notifications", Context.MODE_PRIVATE);
    }

    public static synchronized NotificationService getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationService(context);
        }
        return instance;
    }

    public synchronized void save(XGNotification notification) {
        List<XGNotification> list = getAll();
        list.add(0, notification);
        // With 100 stored entries the insert makes 101, and one pass removes the oldest.
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        preferences.edit().putString(KEY, gson.toJson(list)).apply();
    }

    public synchronized List<XGNotification> getAll() {
        // A missing key reads as an empty array; the null check covers stored text that Gson
        // parses to null.
        List<XGNotification> list = gson.fromJson(preferences.getString(KEY, "[]"), new TypeToken<List<XGNotification>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
