/*
 * Stores one home-page ad row: a target url, a picture url, and a force-show flag whose named
 * values are listed in ForceShow.
 */
package com.velnetro.risense.repertory.db;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

@Table(name = "HomePageAd")
public class HomePageAd extends BaseEntity {

    private String url;

    private Integer forceShow;

    private String picUrl;

    public HomePageAd(String url, Integer forceShow, String picUrl) {
        this.url = url;
        this.forceShow = forceShow;
        this.picUrl = picUrl;
    }

    public Integer getForceShow() {
        return forceShow;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setForceShow(Integer forceShow) {
        this.forceShow = forceShow;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HomePageAd(){
    }

    /**
     * picUrl is left out of this text, so two ads that differ only in picture print the same.
     */
    @Override
    public String toString() {
        return "HomePageAd{" +
                "url='" + url + '\'' +
                ", forceShow=" + forceShow +
                '}';
    }

    /**
     * 1 and 2 are the only named values; forceShow is a boxed Integer, so an unset row holds null
     * rather than either.
     */
    public  class ForceShow{
        public static final int IS_FORCE_SHOW = 1;
        public static final int NO_FORCE_SHOW = 2;
    }
}
