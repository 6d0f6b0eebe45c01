/*
 * Request body describing a map viewport by two opposite corner points, plus a point type and a
 * zoom level; both of those are plain strings, so nothing here checks their values.
 */
package com.velnetro.risense.repertory.bean.request;

import com.velnetro.risense.repertory.bean.LocationDTO;

public class IndexMapV3Request {
    // 视野左上角的点
    private LocationDTO leftTopPt;
    private String pointType; // 点类型
    private LocationDTO rightBottomPt; // 视野右下角的点
    /**
     * A String, so a numeric zoom must be turned into text before it is set.
     */
    private String zoomLevel; // 缩放层级

    public LocationDTO getLeftTopPt() {
        return leftTopPt;
    }

    public String getPointType() {
        return pointType;
    }

    public LocationDTO getRightBottomPt() {
        return rightBottomPt;
    }

    public String getZoomLevel() {
        return zoomLevel;
    }

    public void setLeftTopPt(LocationDTO leftTopPt) {
        this.leftTopPt = leftTopPt;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public void setRightBottomPt(LocationDTO rightBottomPt) {
        this.rightBottomPt = rightBottomPt;
    }

    public void setZoomLevel(String zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
