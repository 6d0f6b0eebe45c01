/*
 * Holds one scrolling home-page notice, its text and hot label, and round-trips it through Gson
 * JSON using the field names as keys.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;

/**
 * 首页滚动通知条
 */
public class RollBulletinIndexDTO {

    /**
     * 通知文本
     */
    private String title;
    /**
     * HOT标签
     */
    private String hotMark;

    /**
     * Gives null for null or empty input; malformed JSON throws JsonSyntaxException.
     */
    public static RollBulletinIndexDTO parseJsonString(String jsonStr){
        final Gson gson = new Gson();
        return gson.fromJson(jsonStr, RollBulletinIndexDTO.class);
    }

    public String getHotMark() {
        return hotMark;
    }

    public String getTitle() {
        return title;
    }

    public void setHotMark(String hotMark) {
        this.hotMark = hotMark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String toJsonString(){
        final Gson gson = new Gson();
        return gson.toJson(this);
    }

}
