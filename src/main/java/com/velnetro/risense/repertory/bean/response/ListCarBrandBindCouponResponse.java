/*
 * Response whose resList holds VirtualCardPageItemV3DTO entries, added to the code and message of
 * BasicResponseModel.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class ListCarBrandBindCouponResponse extends BasicResponseModel {

    /**
     * Hides the base parseJsonString; Gson fills resList only when given this class.
     */
    public static ListCarBrandBindCouponResponse parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return  gson.fromJson(jsonString, ListCarBrandBindCouponResponse.class);
    }

    /**
     * Null, not empty, when the JSON has no resList key.
     */
    private List<VirtualCardPageItemV3DTO> resList;

    public List<VirtualCardPageItemV3DTO> getResList() {
        return resList;
    }

    public void setResList(List<VirtualCardPageItemV3DTO> resList) {
        this.resList = resList;
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return  gson.toJson(this);
    }
}
