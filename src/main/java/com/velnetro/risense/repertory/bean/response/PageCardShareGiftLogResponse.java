/*
 * Holds one page of VirtualCardShareGiftLogItemV3DTO entries in resList with a total count.
 * parseJsonString and toJsonString convert it to and from JSON with a new Gson per call.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.VirtualCardShareGiftLogItemV3DTO;

import java.util.List;

public class PageCardShareGiftLogResponse extends BasicResponseModel {
    private List<VirtualCardShareGiftLogItemV3DTO> resList;

    /**
     * Boxed, so a response without a total key leaves it null; unboxing it into a long then throws
     * NullPointerException.
     */
    private Long total;

    public static PageCardShareGiftLogResponse parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,PageCardShareGiftLogResponse.class);
    }

    public List<VirtualCardShareGiftLogItemV3DTO> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }

    public void setResList(List<VirtualCardShareGiftLogItemV3DTO> resList) {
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
