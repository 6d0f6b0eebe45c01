/*
 * Describes one shipment: its tracking code, carrier company, current state and a list of
 * ExpressTrack entries. Both this class and ExpressTrack are Serializable, so the whole object can
 * be serialized as long as the List implementation passed in is serializable too.
 */
package com.cytaza.server.packet.user.response.v2.common;

import java.io.Serializable;
import java.util.List;

/**
 * 快递
 */
public class Express implements Serializable {

    /**
     * 快递编号
     */
    private String expressCode;

    /**
     * 快递公司
     */
    private String company;

    /**
     * 状态
     */
    private String state;

    /**
     * 快递详情
     */
    private List<ExpressTrack> trackList;

    public String getCompany() {
        return company;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getState() {
        return state;
    }

    public List<ExpressTrack> getTrackList() {
        return trackList;
    }

    public Express setCompany(String company) {
        this.company = company;
        return this;
    }

    public Express setExpressCode(String expressCode) {
        this.expressCode = expressCode;
        return this;
    }

    public Express setState(String state) {
        this.state = state;
        return this;
    }

    /**
     * Stores the given list reference without copying, so later changes the caller makes to that
     * list show up here.
     */
    public Express setTrackList(List<ExpressTrack> trackList) {
        this.trackList = trackList;
        return this;
    }

    @Override
    public String toString() {
        // Fields print in the order state, company, expressCode, trackList, not in declaration
        // order; a null list prints as null.
        return "Express(state=" + this.getState() + ", company=" + this.getCompany() + ", expressCode=" + this.getExpressCode() + ", trackList=" + this.getTrackList() + ")";
    }

}
