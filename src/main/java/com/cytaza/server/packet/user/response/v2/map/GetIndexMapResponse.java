/*
 * Carries the data for an index map view as two independent lists, one of MapApDTO entries and one
 * of MapPointDTO entries. Both are filled through setters that return this and stay null until
 * set.
 */
package com.cytaza.server.packet.user.response.v2.map;

import com.cytaza.server.packet.user.dto.v2.MapApDTO;
import com.cytaza.server.packet.user.dto.v2.MapPointDTO;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetIndexMapResponse extends Response {

    private List<MapApDTO> apList;

    private List<MapPointDTO> pointList;

    public List<MapApDTO> getApList() {
        return apList;
    }

    public List<MapPointDTO> getPointList() {
        return pointList;
    }

    public GetIndexMapResponse setApList(List<MapApDTO> apList) {
        this.apList = apList;
        return this;
    }

    public GetIndexMapResponse setPointList(List<MapPointDTO> pointList) {
        this.pointList = pointList;
        return this;
    }

    @Override
    public String toString() {
        // Prints both lists through their own toString, so an unset list shows as null.
        return "GetIndexMapResponse(apList=" + this.getApList() + ", pointList=" + this.getPointList() + ")";
    }
}
