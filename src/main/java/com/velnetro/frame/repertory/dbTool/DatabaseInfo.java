package com.velnetro.frame.repertory.dbTool;

/**
 * The configuration of the local database: the entity classes it stores, its name and version.
 */
public abstract class DatabaseInfo {

    public abstract Class<?>[] getBeanClass();

    /** The database's name. */
    public abstract String getDbPath();

    public abstract int getDbVersion();
}
