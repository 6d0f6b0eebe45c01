/*
 * Serializable map marker made of a MapPointType, an id, longitude and latitude, and a haveIot
 * number, all set by chained setters and echoed in toString.
 */
package com.cytaza.server.packet.user.dto.v2;

import com.cytaza.server.packet.user.constant.v2.MapPointType;

import java.io.Serializable;

public class MapPointDTO implements Serializable {
    private MapPointType type;
    /**
     * pid is only stored; this class does not look it up or check it against type.
     */
    private Long pid;
    private Double lng;
    private Double lat;

    /**
     * Integer rather than boolean, so it can hold null or any number; callers comparing it should
     * use equals, or unbox only after a null check.
     */
    private Integer haveIot;

    public Integer getHaveIot() {
        return haveIot;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public Long getPid() {
        return pid;
    }

    public MapPointType getType() {
        return type;
    }

    public MapPointDTO setHaveIot(Integer haveIot) {
        this.haveIot = haveIot;
        return this;
    }

    public MapPointDTO setLat(Double lat) {
        this.lat = lat;
        return this;
    }

    public MapPointDTO setLng(Double lng) {
        this.lng = lng;
        return this;
    }

    public MapPointDTO setPid(Long pid) {
        this.pid = pid;
        return this;
    }

    public MapPointDTO setType(MapPointType type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "MapPointDTO(" +
            "type=" + getType() +
            ", pid=" + getPid() +
            ", lng=" + getLng() +
            ", lat=" + getLat() +
            ", haveIot=" + getHaveIot() +
            ")";
    }
}
