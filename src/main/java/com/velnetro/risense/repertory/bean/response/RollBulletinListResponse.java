/*
 * Holds a list of RollBulletinListDTO entries with a total count. parseJsonString and toJsonString
 * convert it with Gson, matching the JSON keys rollBulletinList and total to the fields by name.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.RollBulletinListDTO;

import java.util.List;

public class RollBulletinListResponse extends BasicResponseModel {
    private List<RollBulletinListDTO> rollBulletinList;

    private Long total;

    /**
     * Each call creates a new Gson; malformed input throws JsonSyntaxException and a null string
     * returns null.
     */
    public static RollBulletinListResponse parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,RollBulletinListResponse.class);
    }

    public List<RollBulletinListDTO> getRollBulletinList() {
        return rollBulletinList;
    }

    public Long getTotal() {
        return total;
    }

    public void setRollBulletinList(List<RollBulletinListDTO> rollBulletinList) {
        this.rollBulletinList = rollBulletinList;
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
