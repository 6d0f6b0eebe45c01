/*
 * Holds one page of VirtualCardPageItemV3DTO entries with a total count. parseJsonString and
 * toJsonString convert it via Gson, keying the JSON by the field names resList and total.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class PageVirtualCardResponse extends BasicResponseModel {
    private List<VirtualCardPageItemV3DTO> resList;

    /**
     * Boxed Long, so it is null when the JSON has no total key.
     */
    private Long total;

    public static PageVirtualCardResponse parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,PageVirtualCardResponse.class);
    }

    public List<VirtualCardPageItemV3DTO> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }

    public void setResList(List<VirtualCardPageItemV3DTO> resList) {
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
