/*
 * Bundles a location, an IoT name and jump data, and converts the bundle to and from a JSON string
 * with Gson.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;

public class OptionBean {
    private LocationDTO location;
    private String iotName;
    private AppJumpData jumpData;

    /**
     * Gson matches JSON keys to these field names and builds jumpData as an AppJumpData.
     */
    public static OptionBean parseJsonString(String jsonStr){
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, OptionBean.class);
    }

    public String getIotName() {
        return iotName;
    }

    public AppJumpData getJumpData() {
        return jumpData;
    }

    public LocationDTO getLocation() {
        return location;
    }

    public void setIotName(String iotName) {
        this.iotName = iotName;
    }

    public void setJumpData(AppJumpData appJumpData) {
        this.jumpData = appJumpData;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }

    public String toJsonString(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
