/*
 * Holds a titled list of NearListItemDTO entries. parseJsonString builds one from JSON and
 * toJsonString serializes it, each with a new Gson that maps JSON keys straight to the field names
 * listNearBeans and title.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.NearListItemDTO;

import java.util.List;

public class NearListResponse extends BasicResponseModel {

    private List<NearListItemDTO> listNearBeans;

    private String title;

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException instead of returning a partial object.
     */
    public static NearListResponse parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,NearListResponse.class);
    }

    public List<NearListItemDTO> getListNearBeans() {
        return listNearBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setListNearBeans(List<NearListItemDTO> listNearBeans) {
        this.listNearBeans = listNearBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
