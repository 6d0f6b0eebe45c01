package com.velnetro.frame.repertory.dbTool;

/**
 * Base of the stored entities: every field is a column, and id is the auto-increment key that
 * DatabaseManage.insert fills, as it fills createDate (when unset) with the time of the insert.
 */
public class BaseEntity {
    private long id;
    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
