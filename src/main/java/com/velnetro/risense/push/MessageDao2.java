package com.velnetro.risense.push;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.repertory.bean.EnumMessageShowType;
import com.velnetro.risense.repertory.db.MessageItem;

import java.util.HashMap;
import java.util.List;

public class MessageDao2 {

    /**
     * Reports a failed delete as false instead of throwing.
     */
    public static <T extends BaseEntity> boolean deleteRecords(Class<T> tableClass, String condition) {
        try {
            DatabaseManage.delete(tableClass, condition);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Setting unReadNum to "0" clears rows from the unread counts below. The condition alone
     * decides which rows are affected.
     */
    public static <T extends BaseEntity> void markAllRead(Class<T> tableClass, String condition) {
        HashMap<String, String> map = new HashMap<>();
        map.put("unReadNum", "0");
        DatabaseManage.updateAll(tableClass, map, condition);
    }

    /**
     * Same update as markAllRead. Scope comes only from the caller's condition.
     */
    public static <T extends BaseEntity> void markFilteredRead(Class<T> tableClass, String condition) {
        HashMap<String, String> map = new HashMap<>();
        map.put("unReadNum", "0");
        DatabaseManage.updateAll(tableClass, map, condition);
    }

    /**
     * Pages are zero-based, with offset = page * pageSize. For example, page 2 with size 20 gives
     * "limit 40,20". Results are newest first, BALANCE_ALARM rows are excluded, and null is
     * returned on failure.
     */
    public static List<MessageItem> getSystemMessagePage(int page, int pageSize) {
        try {
            String showType = EnumMessageShowType.MESSAGE_SYSTEM;
            // Rows are limited to the logged-in user through ownerId.
            String currentId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
            String condition = " messageShowType= '" + showType + "' AND ownerId=" + currentId + "  AND sysMessageType != 'BALANCE_ALARM' order by  publishTime desc limit " + page * pageSize + "," + pageSize;
            List<MessageItem> messageItems = DatabaseManage.getList(MessageItem.class, condition);
            AppLogger.warn(messageItems.toString());
            return messageItems;
        } catch (Exception e) {
            AppLogger.warn("getSysSqlListByPage" + e.toString());
            return null;
        }
    }

    /**
     * Counts rows whose unReadNum is exactly 1, the value set when a push is received, excluding
     * BALANCE_ALARM rows. Returns 0 on failure.
     */
    public static int getUnreadSystemCount() {
        try {
            String showType = EnumMessageShowType.MESSAGE_SYSTEM;
            String currentId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
            String condition = " messageShowType= '" + showType + "' AND ownerId=" + currentId + " AND sysMessageType != 'BALANCE_ALARM' AND unReadNum = 1";
            int count = DatabaseManage.getCount(MessageItem.class, condition);
            AppLogger.warn("sqlctlog-count=" + count);
            return count;
        } catch (Exception e) {
            AppLogger.warn("getSysSqlListByPage" + e.toString());
            return 0;
        }
    }

    /**
     * Uses the same paging as the system page, with no BALANCE_ALARM filter. Returns null on
     * failure.
     */
    public static List<MessageItem> getArticleMessagePage(int page, int pageSize) {
        try {
            String showType = EnumMessageShowType.MESSAGE_ARTICLE;
            String currentId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
            String jql = " messageShowType = '" + showType + "' AND ownerId=" + currentId + " order by  publishTime desc limit " + page * pageSize + "," + pageSize;
            List<MessageItem> messageItems = DatabaseManage.getList(MessageItem.class, jql);
            AppLogger.warn("getArticleSqlListByPage-ok" + messageItems.toString());
            return messageItems;
        } catch (Exception e) {
            AppLogger.warn("getSysSqlListByPage" + e.toString());
            return null;
        }
    }

    /**
     * Sums unReadNum across rows above 0, so a row holding 3 adds 3. The system and order counts
     * instead count rows equal to 1.
     */
    public static int getUnreadArticleCount() {
        try {
            String showType = EnumMessageShowType.MESSAGE_ARTICLE;
            String currentId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
            String jql = " messageShowType= '" + showType + "' AND ownerId = " + currentId + " AND unReadNum > 0";
            List<MessageItem> messageItems = DatabaseManage.getList(MessageItem.class, jql);
            int count = 0;
            for (int i = 0; i < messageItems.size(); i++) {
                count = count + messageItems.get(i).getUnReadNum();
            }
            AppLogger.warn("sqlctlog-count=" + count);
            return count;
        } catch (Exception e) {
            AppLogger.warn("sqlctlog" + "getSysSqlListByPage" + e.toString());
            return 0;
        }
    }

    /**
     * Counts order rows with unReadNum exactly 1. Returns 0 on failure.
     */
    public static int getUnreadOrderCount() {
        try {
            String showType = EnumMessageShowType.MESSAGE_ORDER;
            String currentId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
            String jql = " messageShowType = '" + showType + "' AND ownerId = " + currentId + " AND unReadNum = 1";
            int count = DatabaseManage.getCount(MessageItem.class, jql);
            AppLogger.warn("sqlctlog" + " - count=" + count);
            return count;
        } catch (Exception e) {
            AppLogger.warn("sqlctlog" + " getSysSqlListByPage" + e.toString());
            return 0;
        }
    }

}
