/*
 * Carries a list of banner items and a floating title, built from JSON by Gson and turned back
 * into JSON the same way. Its two fields match IndexHomeBanner's, so JSON from one parses into the
 * other.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;

import java.util.List;

public class AdsBanner {

    private List<IndexHomeBannerItemDTO> listBanners;

    private String floatTitle;

    /**
     * Fields missing from the JSON stay null.
     */
    public static AdsBanner parseJsonString(String strjson) {
        return new Gson().fromJson(strjson, AdsBanner.class);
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
