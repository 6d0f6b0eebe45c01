/*
 * One banner entry: an image URL, a title, a jump target and a flag that marks it as not
 * clickable, read from and written to JSON with Gson.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;

public class IndexHomeBannerItemDTO {


    private AppJumpData jumpData;

    private String title;
    private String imgUrl;//图片url

    /**
     * Defaults to false, so an entry whose JSON omits noClick is clickable.
     */
    private boolean noClick=false;//不可以点击

    /**
     * Gson fills fields by name, so JSON keys must match these field names.
     */
    public static IndexHomeBannerItemDTO parseJsonString(String strjson) {
        return new Gson().fromJson(strjson, IndexHomeBannerItemDTO.class);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public AppJumpData getJumpData() {
        return jumpData;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNoClick() {
        return noClick;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpData(AppJumpData jumpData) {
        this.jumpData = jumpData;
    }

    public void setNoClick(boolean noClick) {
        this.noClick = noClick;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }


}
