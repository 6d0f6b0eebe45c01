/*
 * Request body for a nearby-points query: a LocationDTO plus a point type string, whose expected
 * values are the eight POINT_TYPE constants.
 */
package com.velnetro.risense.repertory.bean.request;

import com.velnetro.risense.repertory.bean.LocationDTO;

public class NearListRequest {
    public static final String POINT_TYPE_JIAYOU = "JIAYOU";
    public static final String POINT_TYPE_LINYUSHEBEI = "LINYUSHEBEI";
    public static final String POINT_TYPE_QIMEIDIAN = "QIMEIDIAN";
    public static final String POINT_TYPE_SHEQU = "SHEQU";
    public static final String POINT_TYPE_WEIXIU = "WEIXIU";
    public static final String POINT_TYPE_XICHE = "XICHE";
    public static final String POINT_TYPE_YANGCHE = "YANGCHE";
    public static final String POINT_TYPE_YINSHUIJI = "YINSHUIJI";
    /**
     * Plain String, so any text is accepted; the POINT_TYPE constants hold the same eight values
     * as the TYPE constants of StoreGeneralDetailRequest.
     */
    private String enumCirclePointType;
    private LocationDTO location;

    public String getEnumCirclePointType() {
        return enumCirclePointType;
    }

    public LocationDTO getLocation() {
        return location;
    }

    public void setEnumCirclePointType(String enumCirclePointType) {
        this.enumCirclePointType = enumCirclePointType;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }
}
