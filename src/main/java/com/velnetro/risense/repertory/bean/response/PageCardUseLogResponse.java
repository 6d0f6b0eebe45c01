/*
 * Holds one page of VirtualCardUseLogItemV3DTO entries plus a total. parseJsonString builds it
 * from JSON and toJsonString serializes it, each through its own Gson instance.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.VirtualCardUseLogItemV3DTO;

import java.util.List;

public class PageCardUseLogResponse extends BasicResponseModel {
    private List<VirtualCardUseLogItemV3DTO> resList;

    private Long total;

    /**
     * The field names resList and total are the JSON keys Gson matches; unknown keys are ignored
     * and missing ones leave the field null.
     */
    public static PageCardUseLogResponse parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,PageCardUseLogResponse.class);
    }

    public List<VirtualCardUseLogItemV3DTO> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }

    public void setResList(List<VirtualCardUseLogItemV3DTO> resList) {
        this.resList = resList;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
