/*
 * Holds update-check settings and turns the policy string and the hour count into millisecond
 * delays. It uses hand-written accessors instead of Lombok. It reads and writes JSON through Gson,
 * creating a new Gson on each call.
 */
package com.cytaza.server.packet.user.response.common;

import com.google.gson.Gson;

public class ResponseCheckUpdate extends Response {


    /**
     * enumUpdate : EVERY_HOUR_24
     * about : xxx
     * showDialogTimes : 0
     */

    private String url;
    private String enumUpdate;
    private String about;
    private Integer showDialogTimes;

    /**
     * Gson also fills the inherited code and msg fields, because it reads superclass fields as
     * well.
     */
    public static ResponseCheckUpdate parseJsonString(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ResponseCheckUpdate.class);
    }

    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * FORCE, EVERY_APP_OPEN, null and any unknown value give 0. EVERY_HOUR_24 gives 86,400,000 ms
     * and EVERY_HOUR_48 gives 172,800,000 ms.
     */
    public long getCheckUpdateDelay() {
        if (enumUpdate == null) {
            return 0;
        }
        switch (enumUpdate) {
            case "FORCE":
                return 0;
            case "EVERY_APP_OPEN":
                return 0;
            case "EVERY_HOUR_24":
                return 24 * 60 * 60 * 1000;
            case "EVERY_HOUR_48":
                return 48 * 60 * 60 * 1000;
        }
        return 0;
    }

    /**
     * Converts hours to milliseconds, so 2 gives 7,200,000 and null gives 0. The product is
     * computed in int, so values above 596 wrap before they are widened to long.
     */
    public long getShowDialogDelay() {
        if (showDialogTimes != null) {
            return showDialogTimes * 60 * 60 * 1000;
        } else {
            return 0;
        }
    }

    /**
     * Only the exact, case-sensitive string FORCE returns true; null returns false.
     */
    public boolean isForceUpdate() {
        return "FORCE".equals(enumUpdate);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEnumUpdate() {
        return enumUpdate;
    }

    public void setEnumUpdate(String enumUpdate) {
        this.enumUpdate = enumUpdate;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public Integer getShowDialogTimes() {
        return showDialogTimes;
    }

    public void setShowDialogTimes(Integer showDialogTimes) {
        this.showDialogTimes = showDialogTimes;
    }
}
