/*
 * Holds one page of OrderVirtualCardDTO entries in resList with a total count. parseJsonString and
 * toJsonString convert it through Gson, which also fills each nested OrderVirtualCardDTO by its
 * field names.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class PageOrderCardResponse extends BasicResponseModel {

    private List<OrderVirtualCardDTO> resList;

    /**
     * Taken as given from the JSON; nothing here checks it against resList.size().
     */
    private Long total;

    public static PageOrderCardResponse parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,PageOrderCardResponse.class);
    }

    public List<OrderVirtualCardDTO> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }

    public void setResList(List<OrderVirtualCardDTO> resList) {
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
