/*
 * Describes the app database to the DatabaseInfo base: the path given at construction, the entity
 * classes it stores and a fixed schema version.
 */
package com.velnetro.risense.repertory.db;

import androidx.annotation.NonNull;

import com.velnetro.frame.repertory.dbTool.DatabaseInfo;

public class AppDbInfo extends DatabaseInfo {
    private String dbName;
    public AppDbInfo(@NonNull String path) {
        this.dbName = path;
    }

    @Override
    public Class<?>[] getBeanClass() {
        // Entity classes handed to the database layer; a new stored class belongs in this array.
        return new Class<?>[]{
                FriendDateBean.class
                , BrowserRecord.class
                , UserAccountBean.class
                , JsonBeanInfo.class
                , HomePageAd.class
                , HistoryBean.class
                , CarWashBeanInfo.class
                ,HomeSearchHistory.class
                ,MessageItem.class
        };
    }

    @Override
    public String getDbPath() {
        return dbName;
    }

    @Override
    public int getDbVersion() {
        // Constant schema version reported to the base class; a schema change means editing it
        // here.
        return 30;
    }
}
