/*
 * Serializable map entry that pairs one named point, with its coordinates and two counts, with a
 * list of MapApSimpleDTO coordinates held in nextList. Setters return this for chaining, and
 * toString prints the nested list through the list's own toString, which prints each element's
 * MapApSimpleDTO text.
 */
package com.cytaza.server.packet.user.dto.v2;

import java.io.Serializable;
import java.util.List;

public class MapApDTO implements Serializable {
    private String name;
    /**
     * Longitude and latitude are boxed Doubles, so either can be null when a point has no
     * position.
     */
    private Double lng;
    private Double lat;
    private Long iotNum;
    private Long storeNum;
    private List<MapApSimpleDTO> nextList;

    public Long getIotNum() {
        return iotNum;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public List<MapApSimpleDTO> getNextList() {
        return nextList;
    }

    public Long getStoreNum() {
        return storeNum;
    }

    public MapApDTO setIotNum(Long iotNum) {
        this.iotNum = iotNum;
        return this;
    }

    public MapApDTO setLat(Double lat) {
        this.lat = lat;
        return this;
    }

    public MapApDTO setLng(Double lng) {
        this.lng = lng;
        return this;
    }

    public MapApDTO setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getNextList.
     */
    public MapApDTO setNextList(List<MapApSimpleDTO> nextList) {
        this.nextList = nextList;
        return this;
    }

    public MapApDTO setStoreNum(Long storeNum) {
        this.storeNum = storeNum;
        return this;
    }

    @Override
    public String toString() {
        return "MapApDTO(" +
            "name=" + getName() +
            ", lng=" + getLng() +
            ", lat=" + getLat() +
            ", iotNum=" + getIotNum() +
            ", storeNum=" + getStoreNum() +
            ", nextList=" + getNextList() +
            ")";
    }

}
