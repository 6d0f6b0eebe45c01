package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.LocationDTO;

import lombok.Getter;
import lombok.Setter;

/**
 * The linkVal of a jump to a general site's page: its id, its type and where it is. A missing id
 * reads as 0.
 */
@Getter
@Setter
public class LinkValGeneray {
    private long generalId;
    private String type;
    private LocationDTO location;

    public static LinkValGeneray parseJsonString(String jsonString) {
        return new Gson().fromJson(jsonString, LinkValGeneray.class);
    }
}
