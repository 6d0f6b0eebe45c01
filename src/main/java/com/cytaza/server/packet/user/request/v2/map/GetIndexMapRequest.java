/*
 * Describes the map area a client is looking at: a map kind, the top-left and bottom-right corner
 * points of the view, and a zoom level. Every field starts null and is filled through setters that
 * return this, so a request can be built in one chain.
 */
package com.cytaza.server.packet.user.request.v2.map;

import com.cytaza.server.packet.user.constant.v2.IndexType;
import com.cytaza.server.packet.user.constant.v2.MapZoomLevel;
import com.cytaza.server.packet.user.dto.v2.PointDTO;
import com.cytaza.server.packet.user.request.common.Request;

public class GetIndexMapRequest extends Request {

    /** 地图类型 */
    private IndexType indexType;

    /** 用户所在地图左上角的点 */
    private PointDTO leftTopPt;

    /** 用户所在地图右下角的点 */
    private PointDTO rightBottomPt;

    /** 放大倍数 */
    private MapZoomLevel zoomLevel;

    public IndexType getIndexType() {
        return indexType;
    }

    /**
     * Together with getRightBottomPt this gives the visible rectangle. The class stores the two
     * corners separately and never compares them, so any ordering rule belongs to the code that
     * reads them.
     */
    public PointDTO getLeftTopPt() {
        return leftTopPt;
    }

    public PointDTO getRightBottomPt() {
        return rightBottomPt;
    }

    public MapZoomLevel getZoomLevel() {
        return zoomLevel;
    }

    public GetIndexMapRequest setIndexType(IndexType indexType) {
        this.indexType = indexType;
        return this;
    }

    public GetIndexMapRequest setLeftTopPt(PointDTO leftTopPt) {
        this.leftTopPt = leftTopPt;
        return this;
    }

    public GetIndexMapRequest setRightBottomPt(PointDTO rightBottomPt) {
        this.rightBottomPt = rightBottomPt;
        return this;
    }

    public GetIndexMapRequest setZoomLevel(MapZoomLevel zoomLevel) {
        this.zoomLevel = zoomLevel;
        return this;
    }

    @Override
    public String toString() {
        return "GetIndexMapRequest(indexType=" + getIndexType() + ", leftTopPt=" + getLeftTopPt() + ", rightBottomPt=" + getRightBottomPt() + ", zoomLevel=" + getZoomLevel() + ")";
    }
}
