/*
 * Holds one page of PhysicalCardPageItem entries with a total count. parseJsonString builds it
 * from JSON and toJsonString writes it back, each using a new Gson with default settings.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.PhysicalCardPageItem;

import java.util.List;

public class PhysicalCardPageV3Response extends BasicResponseModel{

    private List<PhysicalCardPageItem> resList;

    /**
     * Null when absent from the JSON; read it as a Long, not a long, to avoid an unboxing
     * NullPointerException.
     */
    private Long total;

    public static PhysicalCardPageV3Response parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,PhysicalCardPageV3Response.class);
    }

    public List<PhysicalCardPageItem> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }

    public void setResList(List<PhysicalCardPageItem> resList) {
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
