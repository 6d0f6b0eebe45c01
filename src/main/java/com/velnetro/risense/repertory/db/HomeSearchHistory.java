/*
 * A database row of home search history, stored through the BaseEntity and @Table layer, with
 * plain accessors only. userId is a String here, while the other tables keep Long user ids, so
 * matching it against a numeric id needs a conversion.
 */
package com.velnetro.risense.repertory.db;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

/**
 * A home search entry: type 1 a keyword, type 2 a chosen place (generalId, classType, lat, lng).
 */
@Table(name = "HomeSearchHistory")
public class HomeSearchHistory extends BaseEntity {
    private String userId;
    private String name;
    /**
     * A primitive int defaults to 0, which is neither 1 nor 2, so a row whose type is never set
     * matches neither kind.
     */
    private int type;
    private String classType;
    /**
     * generalId, lat and lng are boxed. The class comment lists them only for place rows, so
     * keyword rows may leave them null.
     */
    private Long generalId;
    private Double lat;
    private Double lng;
    /**
     * A primitive long that reads 0 until set.
     */
    private long savetime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public Long getGeneralId() {
        return generalId;
    }

    public void setGeneralId(Long generalId) {
        this.generalId = generalId;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public long getSavetime() {
        return savetime;
    }

    public void setSavetime(long savetime) {
        this.savetime = savetime;
    }

}
