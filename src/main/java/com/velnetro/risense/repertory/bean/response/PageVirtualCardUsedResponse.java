/*
 * Holds one page of VirtualCardUsedPageItemV3DTO entries with a total count. parseJsonString
 * builds it from JSON and toJsonString serializes it, each through a freshly created Gson.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.VirtualCardUsedPageItemV3DTO;

import java.util.List;

public class PageVirtualCardUsedResponse extends BasicResponseModel {

    /**
     * Left null, not empty, when the JSON lacks resList, so iterate only after a null check.
     */
    private List<VirtualCardUsedPageItemV3DTO> resList;

    private Long total;

    public static PageVirtualCardUsedResponse parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,PageVirtualCardUsedResponse.class);
    }

    public List<VirtualCardUsedPageItemV3DTO> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }

    public void setResList(List<VirtualCardUsedPageItemV3DTO> resList) {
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
