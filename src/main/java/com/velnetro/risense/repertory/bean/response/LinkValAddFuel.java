/*
 * Holds a general id and a staff id parsed from a JSON string; it does not extend
 * BasicResponseModel, so it has no code or message. The Safe getters turn a missing id into 0.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;

public class LinkValAddFuel {
    private Long generalId;
    private Long staffId;

    public static LinkValAddFuel parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, LinkValAddFuel.class);
    }

    public Long getGeneralId() {
        return generalId;
    }

    /**
     * Returns 0 for a null id, so callers cannot tell an absent id from a real id of 0.
     */
    public long getGeneralIdSafe(){
        if (generalId == null) {
            return 0;
        } else {
            return generalId.longValue();
        }
    }

    public Long getStaffId() {
        return staffId;
    }

    public long getStaffIdSafe() {
        if (staffId == null) {
            return 0;
        } else {
            return staffId.longValue();
        }
    }

    public void setGeneralId(Long generalId) {
        this.generalId = generalId;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
