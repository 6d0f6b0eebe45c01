/*
 * Reads and writes the RongCloud user id held in SessionStore and tells whether the active
 * RongCloud session belongs to a given id.
 */
package com.velnetro.risense.common.utils;

import com.cytaza.base_common.log.AppLogger;

import app.base.data.store.SessionStore;

public class RongYunUtil {
    private static final String TAG = "RongYunUtil";

    /**  是否处于会话界面融云token登的这个号
     */
    public static boolean isCurrentStaffIDSessionFront(String rongyunId) {
        boolean sessionActive = SessionStore.isRongyunSessionActive();
        AppLogger.d("isCurrentStaffIDSessionFront     "+SessionStore.getRongyunUserId());

        // A false session flag short-circuits before the stored id is read; otherwise the stored
        // id must equal rongyunId exactly.
        return sessionActive && SessionStore.getRongyunUserId().equals(rongyunId);
    }

    /**
     * 保存融云id
     */
    public static void saveCurrentSessionUserId(String userId) {
        // Any exception from the store is logged with the tag and swallowed, so the caller gets no
        // sign that the save failed.
        try {
            SessionStore.setRongyunUserId(userId);

        } catch (Exception e) {
            AppLogger.d(TAG + "-" + e.toString());
        }
    }


}
