/*
 * Display model for one iot item: id, name, location, price text, wash type text, a coupon flag
 * and an AppJumpData target, all set through plain setters or by Gson.
 */
package com.velnetro.risense.repertory.bean.response;

import com.velnetro.risense.repertory.bean.AppJumpData;
import com.velnetro.risense.repertory.bean.LocationDTO;

public class IotItemBean {

    /**
     * A String here, while IotIdRequest carries the id as a Long, so passing it on needs a parse.
     */
    private String iotId;
    private String iotName;
    /**
     * Primitive int, so a missing key leaves 0 instead of null.
     */
    private int isHaveCoupon;
    private AppJumpData jumpData;
    private LocationDTO location;
    /**
     * Price text kept as a String; no numeric parsing happens in this class.
     */
    private String price;
    private String strCarWashType;

    public String getIotId() {
        return iotId;
    }

    public String getIotName() {
        return iotName;
    }

    public int getIsHaveCoupon() {
        return isHaveCoupon;
    }

    public AppJumpData getJumpData() {
        return jumpData;
    }

    public LocationDTO getLocation() {
        return location;
    }

    public String getPrice() {
        return price;
    }

    public String getStrCarWashType() {
        return strCarWashType;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setIotName(String iotName) {
        this.iotName = iotName;
    }

    public void setIsHaveCoupon(int isHaveCoupon) {
        this.isHaveCoupon = isHaveCoupon;
    }

    public void setJumpData(AppJumpData jumpData) {
        this.jumpData = jumpData;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStrCarWashType(String strCarWashType) {
        this.strCarWashType = strCarWashType;
    }

}
