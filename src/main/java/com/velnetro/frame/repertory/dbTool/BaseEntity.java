package com.velnetro.frame.repertory.dbTool;

/**
 * Base of the stored entities: every field is a column, and id is the auto-increment key that
 * DatabaseManage.insert fills.
 */
public class BaseEntity {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
