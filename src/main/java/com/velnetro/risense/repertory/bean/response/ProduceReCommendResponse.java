/*
 * Wraps a list of MessageItem entries from the db package in resList, with Gson-based
 * parseJsonString and toJsonString. Unlike the paged responses, it has no total field.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.db.MessageItem;

import java.util.List;

public class ProduceReCommendResponse extends BasicResponseModel {
    private List<MessageItem> resList;

    /**
     * Gson fills each MessageItem by reflection from the matching JSON keys.
     */
    public static ProduceReCommendResponse parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,ProduceReCommendResponse.class);
    }

    public List<MessageItem> getResList() {
        return resList;
    }

    public void setResList(List<MessageItem> resList) {
        this.resList = resList;
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
