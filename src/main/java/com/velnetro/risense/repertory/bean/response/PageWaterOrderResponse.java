/*
 * Holds one page of WaterOrderListDTO entries with a total count, converted from and to JSON by
 * parseJsonString and toJsonString through Gson.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class PageWaterOrderResponse extends BasicResponseModel {
    private List<WaterOrderListDTO> resList;

    private Long total;

    public static PageWaterOrderResponse parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,PageWaterOrderResponse.class);
    }

    public List<WaterOrderListDTO> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }

    public void setResList(List<WaterOrderListDTO> resList) {
        this.resList = resList;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    @Override
    public String toJsonString() {
        // Serializes the declared fields, including any inherited from BasicResponseModel, under
        // Gson's default rules.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
