/*
 * Carries one string flag that Gson reads from or writes to JSON, and exposes it as a boolean.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;

/**
 * @description：原生和H5页面交互
 */
public class LoginToH5 {
    //H5是否需要登录（0=不用登录，1=登录）
    private String isNeedLogin;


    public static LoginToH5 parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, LoginToH5.class);
    }

    public String getIsNeedLogin() {
        return isNeedLogin;
    }

    public boolean isNeedLogin() {
        // Only the exact string "1" counts as true. Null, "0" or any other value gives false.
        return "1".equals(this.isNeedLogin);
    }

    public void setIsNeedLogin(String isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
