/*
 * Holds search results as NearListItemDTO entries plus a total count. parseJsonString builds it
 * from JSON and toJsonString writes it back, each through a fresh Gson that matches JSON keys to
 * field names.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.NearListItemDTO;

import java.util.List;

public class MapSearchResponse extends BasicResponseModel {

    /**
     * Package-private with no modifier, yet Gson still fills it by reflection; an absent key
     * leaves it null rather than an empty list.
     */
    List<NearListItemDTO> listSearchResultBean;

    Long total;

    public static MapSearchResponse parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,MapSearchResponse.class);
    }

    public List<NearListItemDTO> getListSearchResultBean() {
        return listSearchResultBean;
    }

    public Long getTotal() {
        return total;
    }

    public void setListSearchResultBean(List<NearListItemDTO> listSearchResultBean) {
        this.listSearchResultBean = listSearchResultBean;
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
