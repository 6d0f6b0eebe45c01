/*
 * Base for the JSON response models, read and written with Gson; isError and getErrorMessage
 * interpret the code and message inherited from Response.
 */
package com.velnetro.risense.repertory.bean.response;

import com.cytaza.server.packet.user.response.common.Response;
import com.google.gson.Gson;

/**
 * 对象转换
 */

public class BasicResponseModel extends Response {

    public static BasicResponseModel parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, BasicResponseModel.class);
    }

    public String getErrorMessage() {
        if (isError()) {
            return getMsg();
        }
        return "";
    }

    /**
     * A null code counts as success; code 0 gives false, and any other code, such as 5, gives
     * true.
     */
    public boolean isError() {
        return this.getCode() != null && this.getCode() != 0;
    }

    /**
     * Gson serializes by the runtime class, so on a subclass instance this also writes the
     * subclass fields.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
