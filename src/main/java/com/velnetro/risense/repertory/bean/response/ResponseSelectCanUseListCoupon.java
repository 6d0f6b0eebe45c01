/*
 * Holds a list of OrderVirtualCardDTO entries in washCardList with an Integer total, converted to
 * and from JSON through Gson in parseJsonString and toJsonString.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class ResponseSelectCanUseListCoupon extends BasicResponseModel {
    /**
     * Integer rather than the Long used by the paged responses, and null when the key is absent.
     */
    private Integer total;

    List<OrderVirtualCardDTO> washCardList;

    public static ResponseSelectCanUseListCoupon parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,ResponseSelectCanUseListCoupon.class);
    }

    public Integer getTotal() {
        return total;
    }

    public List<OrderVirtualCardDTO> getWashCardList() {
        return washCardList;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setWashCardList(List<OrderVirtualCardDTO> washCardList) {
        this.washCardList = washCardList;
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
