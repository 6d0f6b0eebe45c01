/*
 * Map query response carrying two lists, MapApV3DTO entries and NearListItemDTO entries; either
 * one is null when its key is missing, so callers must handle both being absent.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.NearListItemDTO;

import java.util.List;

public class IndexMapV3Response extends BasicResponseModel {

    /**
     * Hides the base parseJsonString; Gson fills apList and pointList only when this class is
     * passed.
     */
    public static IndexMapV3Response parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, IndexMapV3Response.class);
    }

    private List<MapApV3DTO> apList; // 聚合点

    private List<NearListItemDTO> pointList;  // 散落点

    public List<MapApV3DTO> getApList() {
        return apList;
    }

    public List<NearListItemDTO> getPointList() {
        return pointList;
    }

    public void setApList(List<MapApV3DTO> apList) {
        this.apList = apList;
    }

    public void setPointList(List<NearListItemDTO> pointList) {
        this.pointList = pointList;
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
