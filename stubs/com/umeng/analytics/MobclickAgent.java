// Stand-in for Umeng analytics (com.umeng.analytics, not on Maven Central): MobclickAgent. Nothing is sent
// anywhere; events are kept in memory for this process.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /**
     * Each call below only appends a text line to this list, using its context argument at most
     * for the class name, where Umeng instead builds events and uploads them to its servers.
     */
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private static String profile;

    /** What was recorded so far, one line an event. */
    public static List<String> getRecorded() {
        return new ArrayList<>(events);
    }

    public static String getProfile() {
        return profile;
    }

    private static void record(String line) {
        events.add(line);
    }

    public static void onPageStart(String page) { record("pageStart " + page); }
    public static void onPageEnd(String page) { record("pageEnd " + page); }
    public static void onResume(Context context) { record("resume " + context.getClass().getName()); }
    public static void onPause(Context context) { record("pause " + context.getClass().getName()); }
    public static void onEvent(Context context, String id) { record("event " + id); }
    public static void onEvent(Context context, String id, String label) { record("event " + id + " " + label); }
    public static void onEvent(Context context, String id, Map<String, String> map) { record("event " + id + " " + map); }
    public static void onEventObject(Context context, String id, Map<String, Object> map) { record("event " + id + " " + map); }
    public static void onEventValue(Context context, String id, Map<String, String> map, int value) { record("event " + id + " " + map + " " + value); }
    public static void onProfileSignIn(String id) { profile = id; record("signIn " + id); }
    public static void onProfileSignOff() { record("signOff " + profile); profile = null; }
    public static void reportError(Context context, String error) { record("error " + error); }
    public static void reportError(Context context, Throwable error) { record("error " + error); }
}
