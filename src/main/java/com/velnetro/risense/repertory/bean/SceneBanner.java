/*
 * Pairs a banner list with a floating opening-hours text and converts both to and from JSON with
 * Gson.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;

import java.util.List;

public class SceneBanner {

    /**
     * Banner list
     */
    private List<ItemBanner> listBanners;
    /**
     * 顶上漂浮的营业时间文本
     */
    private String floatTitle;

    public static SceneBanner parseJsonString(String jsonStr){

        final Gson gson = new Gson();
        return gson.fromJson(jsonStr, SceneBanner.class);
    }

    public String getFloatTitle() {
        return floatTitle;
    }

    public List<ItemBanner> getListBanners() {
        return listBanners;
    }

    /**
     * Adds the opening-hours prefix only when the text lacks that phrase, so "08:00-20:00" becomes
     * "营业时间：08:00-20:00", while text already containing it is returned unchanged; null gives an
     * empty string.
     */
    public String getShowFloatTitle(){
        if(floatTitle == null)
            return "";

        if(floatTitle.contains("营业时间")){
            return floatTitle;
        }else{
            return "营业时间：" + floatTitle;
        }
    }

    public void setFloatTitle(String floatTitle) {
        this.floatTitle = floatTitle;
    }

    public void setListBanners(List<ItemBanner> listBanners) {
        this.listBanners = listBanners;
    }

    public String toJsonString(){
        final Gson gson = new Gson();
        return gson.toJson(this);
    }

}
