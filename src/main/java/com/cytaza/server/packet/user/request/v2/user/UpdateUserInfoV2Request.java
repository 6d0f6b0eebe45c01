/*
 * Carries a user profile update with nickname, sex as an AppSex value, and avatar. Each field is a
 * nullable reference and each setter returns this, so a caller can set only the fields it needs in
 * one chained expression; how an unset field is treated is left to whatever code handles the
 * request.
 */
package com.cytaza.server.packet.user.request.v2.user;

import com.cytaza.server.packet.user.constant.AppSex;
import com.cytaza.server.packet.user.request.common.Request;

/**
 * 更新用户信息
 */
public class UpdateUserInfoV2Request extends Request {
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 性别
     */
    private AppSex sex;
    /**
     * 头像
     */
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public AppSex getSex() {
        return sex;
    }

    public UpdateUserInfoV2Request setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public UpdateUserInfoV2Request setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public UpdateUserInfoV2Request setSex(AppSex sex) {
        this.sex = sex;
        return this;
    }

    /**
     * Output order is nickName, sex, avatar, matching declaration order.
     */
    @Override
    public String toString() {
        return "UpdateUserInfoV2Request(" +
                "nickName=" + getNickName() +
                ", sex=" + getSex() +
                ", avatar=" + getAvatar() +
                ")";
    }
}
