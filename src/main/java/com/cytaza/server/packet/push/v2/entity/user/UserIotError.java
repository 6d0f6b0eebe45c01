/*
 * v2 user-side push entity carrying one free-text detail string on top of BasePush.
 */
package com.cytaza.server.packet.push.v2.entity.user;

import com.cytaza.server.packet.push.v2.entity.BasePush;

/** 洗车机异常通知 (给用户推送) */
public class UserIotError extends BasePush<UserIotError> {
    /** 详情描述 */
    private String detail;

    public UserIotError setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public String getDetail() {
        return detail;
    }
    @Override
    public String toString() {
        // Prints detail only; the inherited fields are omitted.
        return "UserIotError(detail=" + this.getDetail() + ")";
    }
}
