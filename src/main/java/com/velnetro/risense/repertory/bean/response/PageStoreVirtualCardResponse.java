/*
 * Holds one page of VirtualCardPageItemV3DTO entries with a total, plus a balance and a field
 * named Long. All of them are converted to and from JSON through Gson in parseJsonString and
 * toJsonString.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class PageStoreVirtualCardResponse extends BasicResponseModel {

    /**
     * Null when the key is absent.
     */
    private Long balance;

    /**
     * Gson maps this field to the JSON key Long, matching the field name exactly; its accessors
     * spell the type out in full as java.lang.Long.
     */
    private Long Long;

    private List<VirtualCardPageItemV3DTO> resList;

    private Long total;

    public static PageStoreVirtualCardResponse parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,PageStoreVirtualCardResponse.class);
    }

    public Long getBalance() {
        return balance;
    }

    public java.lang.Long getLong() {
        return Long;
    }

    public List<VirtualCardPageItemV3DTO> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public void setLong(java.lang.Long aLong) {
        Long = aLong;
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
