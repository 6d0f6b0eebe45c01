/*
 * Describes a top-listed car-wash location with address, title, type and tag text, and gets
 * distances from the user by delegating to its LocationDTO. Each distance method checks for a
 * missing location first and then returns a fixed placeholder, 0 or "-", instead of delegating.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;

public class TopBean {

    private LocationDTO location;
    private String address;
    private String title;
    private String strCarWashType;
    private String strTags;

    public static TopBean parseJsonString(String jsonStr){

        final Gson gson = new Gson();
        return gson.fromJson(jsonStr, TopBean.class);
    }


    public String getAddress() {
        return address;
    }

    /**
     * The fallback 0 cannot be told apart from a real zero distance, so a caller that needs to
     * know whether a location exists should check getLocation.
     */
    public int getDistanceToMe(double meLat, double meLng){
        if(location == null)
            return 0;
        return location.getDistanceToMeNoUnit(meLat, meLng);
    }

    public LocationDTO getLocation() {
        return location;
    }

    public String getShowDistanceToMe(double meLat, double meLng){
        if(location == null)
            return "-";
        return location.getFormattedDistanceToMe(meLat, meLng);
    }

    public String getStrCarWashType() {
        return strCarWashType;
    }

    public String getStrTags() {
        return strTags;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }

    public void setStrCarWashType(String strCarWashType) {
        this.strCarWashType = strCarWashType;
    }

    public void setStrTags(String strTags) {
        this.strTags = strTags;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String toJsonString(){
        final Gson gson = new Gson();
        return gson.toJson(this);
    }
}
