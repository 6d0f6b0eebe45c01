/*
 * Passes the chat user id and the session-active flag straight through to PreferenceStore, which
 * holds both values; this class keeps no state of its own.
 */
package app.base.data.store;

import app.frame.util.PreferenceStore;

/**
 * The chat session state kept by PreferenceStore.
 */
public class SessionStore {
    public static String getRongyunUserId() {
        return PreferenceStore.getRongyunUserId();
    }

    public static boolean isRongyunSessionActive() {
        return PreferenceStore.isRongyunSessionActive();
    }

    public static void setRongyunUserId(String rongyunUserId) {
        PreferenceStore.setRongyunUserId(rongyunUserId);
    }
}
