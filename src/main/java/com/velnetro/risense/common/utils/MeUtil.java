/*
 * Stores in PreferenceStore the last time the account counts were loaded, so a reload happens at
 * most once a day. Also clears the logged-in user's cached counters.
 */
package com.velnetro.risense.common.utils;

import app.frame.util.PreferenceStore;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.repertory.db.UserAccountBean;

public class MeUtil {

    /**
     * 两次加载数量之间的最小间隔（毫秒），一天
     */
    public static int longtime_inner = 24 * 60 * 60 * 1000;

    public static boolean isCanLoadNum() {
        // The comparison is strictly greater, so exactly one day after the saved time still
        // returns false. After saveMeNumTimeReset stores 0, this returns true.
        return System.currentTimeMillis() - PreferenceStore.getMeNumUpdateTime() > longtime_inner;
    }

    public static void saveMeNumTime() {
        PreferenceStore.setMeNumUpdateTime(System.currentTimeMillis());
    }

    public static void saveMeNumTimeReset() {
        PreferenceStore.setMeNumUpdateTime(0L);
    }

    public static void updateUserAcountInfo() {
        // CURRENT_LOGIN_USER is used without a check, so it must be non-null. The five counters
        // are set to zero and the row with the matching userId is rewritten.
        UserAccountBean userAccountBean = AppContext.self().CURRENT_LOGIN_USER;
        userAccountBean.setFinishedNum(0L);
        userAccountBean.setShippedNum(0L);
        userAccountBean.setNoPayNum(0L);
        userAccountBean.setFavStoreNum(0L);
        userAccountBean.setFavProNum(0L);
        DatabaseManage.update(userAccountBean, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
    }
}
