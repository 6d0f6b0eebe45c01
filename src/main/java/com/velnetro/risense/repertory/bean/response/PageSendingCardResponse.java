/*
 * Holds one page of VirtualCardSendingItemV3DTO entries with a total. parseJsonString parses it
 * from JSON and toJsonString serializes it, creating a new Gson each time.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.VirtualCardSendingItemV3DTO;

import java.util.List;

public class PageSendingCardResponse extends BasicResponseModel {
    private List<VirtualCardSendingItemV3DTO> resList;

    private Long total;

    public static PageSendingCardResponse parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,PageSendingCardResponse.class);
    }

    public List<VirtualCardSendingItemV3DTO> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }

    public void setResList(List<VirtualCardSendingItemV3DTO> resList) {
        this.resList = resList;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    @Override
    public String toJsonString() {
        // Gson omits null fields by default, so an unset resList or total is left out of the
        // output rather than written as null.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
