package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;

import lombok.Getter;
import lombok.Setter;

/**
 * Where a tap leads: linkType and subType pick the page, linkVal carries its id or JSON, link a
 * web address and linkTitle that page's title.
 */
@Getter
@Setter
public class AppJumpData {
    private String linkType;
    private String subType;
    private String linkVal;
    private String link;
    private String linkTitle;

    public static AppJumpData parseJsonString(String jsonString) {
        return new Gson().fromJson(jsonString, AppJumpData.class);
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
