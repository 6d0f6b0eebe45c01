/*
 * Holds one page of VirtualCardOverTimePageItemV3DTO entries and a total. parseJsonString reads it
 * from JSON and toJsonString writes it back, each creating its own Gson.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class PageVirtualCardOverTimeResponse extends BasicResponseModel {

    private List<VirtualCardOverTimePageItemV3DTO> resList;

    private Long total;

    /**
     * A null argument yields null and malformed JSON throws JsonSyntaxException, so callers must
     * handle both.
     */
    public static PageVirtualCardOverTimeResponse parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,PageVirtualCardOverTimeResponse.class);
    }

    public List<VirtualCardOverTimePageItemV3DTO> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }

    public void setResList(List<VirtualCardOverTimePageItemV3DTO> resList) {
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
