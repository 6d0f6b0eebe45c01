/*
 * Carries one map point: an id, a LocationDTO position, an icon-type code, a title and a type
 * string. Each is exposed through a plain getter and setter with no validation or copying.
 */
package com.velnetro.risense.repertory.bean.response;

import com.velnetro.risense.repertory.bean.LocationDTO;

public class MapPointV3DTO {

    private Long generalId;

    private LocationDTO location;

    /**
     * Primitive int, so an unset value reads as 0, whereas generalId stays null until it is set.
     */
    private int markIconType;

    private String title;

    private String type;

    public Long getGeneralId() {
        return generalId;
    }

    public LocationDTO getLocation() {
        return location;
    }

    public int getMarkIconType() {
        return markIconType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setGeneralId(Long generalId) {
        this.generalId = generalId;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }

    public void setMarkIconType(int markIconType) {
        this.markIconType = markIconType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
