/*
 * Holds a login flag and a token, with plain getters and setters.
 */
package com.velnetro.risense.common.bean;

public class H5UserInfo {
    /**
     * Both fields are package-private, so code in the same package can also set them directly.
     */
    boolean userLogined;
    String userToken;
    public String getUserToken() {
        return userToken;
    }

    public boolean isUserLogined() {
        return userLogined;
    }

    public void setUserLogined(boolean userLogined) {
        this.userLogined = userLogined;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }


}
