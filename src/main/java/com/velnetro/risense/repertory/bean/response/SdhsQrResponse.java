/*
 * Holds four strings: logo, orderServerIP, stationName and uniFuelPayQrCode. parseJsonString and
 * toJsonString convert it with Gson, so these four field names are the JSON keys and renaming one
 * breaks parsing.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;

public class SdhsQrResponse extends BasicResponseModel {
    private String logo;

    private String orderServerIP;

    private String stationName;

    /**
     * Stored as received; nothing here validates or decodes it, and it stays null if the key is
     * absent.
     */
    private String uniFuelPayQrCode;

    public static SdhsQrResponse parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, SdhsQrResponse.class);
    }

    public String getLogo() {
        return logo;
    }

    public String getOrderServerIP() {
        return orderServerIP;
    }

    public String getStationName() {
        return stationName;
    }

    public String getUniFuelPayQrCode() {
        return uniFuelPayQrCode;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOrderServerIP(String orderServerIP) {
        this.orderServerIP = orderServerIP;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setUniFuelPayQrCode(String uniFuelPayQrCode) {
        this.uniFuelPayQrCode = uniFuelPayQrCode;
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
