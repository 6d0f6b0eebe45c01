/*
 * Response whose payload is a list of IotCouponDTO entries, null when the JSON has no resList key.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class GetIotCouponResponse extends BasicResponseModel {

    public static GetIotCouponResponse parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, GetIotCouponResponse.class);
    }

    /**
     * Gson matches this field to the JSON key by its exact name, so renaming it breaks parsing.
     */
    private List<IotCouponDTO> resList;

    public List<IotCouponDTO> getResList() {
        return resList;
    }

    public void setResList(List<IotCouponDTO> resList) {
        this.resList = resList;
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
