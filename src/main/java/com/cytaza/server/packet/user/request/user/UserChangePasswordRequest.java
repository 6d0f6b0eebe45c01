/*
 * Carries the current and the replacement login password as plain strings for a password change.
 * The setters return this and can be chained in either order. Nothing here compares the two values
 * or validates either one, so any such check belongs to whatever handles the request.
 */
package com.cytaza.server.packet.user.request.user;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 改变登陆密码
 */
public class UserChangePasswordRequest extends Request {

    /**
     * 原始密码
     */
    private String rawPassword;
    /**
     * 新密码
     */
    private String newPassword;

    public String getNewPassword() {
        return newPassword;
    }

    public String getRawPassword() {
        return rawPassword;
    }

    /**
     * Accepts any string, including null or one equal to rawPassword.
     */
    public UserChangePasswordRequest setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public UserChangePasswordRequest setRawPassword(String rawPassword) {
        this.rawPassword = rawPassword;
        return this;
    }

    @Override
    public String toString() {
        return "UserChangePasswordRequest(" +
                "rawPassword=" + getRawPassword() +
                ", newPassword=" + getNewPassword() +
                ")";
    }
}
