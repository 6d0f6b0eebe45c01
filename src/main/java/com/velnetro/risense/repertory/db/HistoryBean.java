/*
 * A database row holding one search keyword of a user, stored through the BaseEntity and @Table
 * layer. The class itself neither sorts, limits nor removes duplicates.
 */
package com.velnetro.risense.repertory.db;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

/**
 * A shop search keyword the user entered.
 */
@Table(name = "HistoryBean")
public class HistoryBean extends BaseEntity {
    private Long userid;
    private String historykeyword;
    /**
     * A boxed Long that is null until set, unlike BrowserRecord's primitive time, so ordering by
     * it has to handle null.
     */
    private Long time;

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getHistorykeyword() {
        return historykeyword;
    }

    public void setHistorykeyword(String historykeyword) {
        this.historykeyword = historykeyword;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

}
