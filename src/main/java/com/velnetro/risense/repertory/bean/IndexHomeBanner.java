/*
 * Holds the home banner list and a floating title, parsed from and serialized to JSON by Gson. Its
 * two fields and methods mirror AdsBanner, so the same JSON fits both.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;

import java.util.List;

public class IndexHomeBanner {

    private List<IndexHomeBannerItemDTO> listBanners;

    private String floatTitle;

    /**
     * Returns null for null input; fields missing from the JSON stay null.
     */
    public static IndexHomeBanner parseJsonString(String strjson) {
        return new Gson().fromJson(strjson, IndexHomeBanner.class);
    }

    public String getFloatTitle() {
        return floatTitle;
    }

    public List<IndexHomeBannerItemDTO> getListBanners() {
        return listBanners;
    }

    public void setFloatTitle(String floatTitle) {
        this.floatTitle = floatTitle;
    }

    public void setListBanners(List<IndexHomeBannerItemDTO> listBanners) {
        this.listBanners = listBanners;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }


}
