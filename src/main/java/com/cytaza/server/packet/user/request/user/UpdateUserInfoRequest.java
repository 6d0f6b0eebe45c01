/*
 * Collects the profile and car details a user may change in one update request. All seven fields
 * start null, and nothing here tells an unset field apart from one explicitly set to null, so code
 * reading the request sees null in both cases. Every setter returns this, so any subset of fields
 * can be filled in one chain and in any order.
 */
package com.cytaza.server.packet.user.request.user;

import com.cytaza.server.packet.user.constant.AppSex;
import com.cytaza.server.packet.user.request.common.Request;

public class UpdateUserInfoRequest extends Request {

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

    /**
     * 车牌号码
     */
    private String carNumber;
    /**
     * 车类型
     */
    private String carType;
    /**
     * 车颜色
     */
    private String carColor;
    /**
     * 个人简介
     */
    private String summary;

    public String getAvatar() {
        return avatar;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCarType() {
        return carType;
    }

    public String getNickName() {
        return nickName;
    }

    public AppSex getSex() {
        return sex;
    }

    public String getSummary() {
        return summary;
    }

    public UpdateUserInfoRequest setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public UpdateUserInfoRequest setCarColor(String carColor) {
        this.carColor = carColor;
        return this;
    }

    public UpdateUserInfoRequest setCarNumber(String carNumber) {
        this.carNumber = carNumber;
        return this;
    }

    public UpdateUserInfoRequest setCarType(String carType) {
        this.carType = carType;
        return this;
    }

    public UpdateUserInfoRequest setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    /**
     * sex is the AppSex enum, so only its constants or null can be stored.
     */
    public UpdateUserInfoRequest setSex(AppSex sex) {
        this.sex = sex;
        return this;
    }

    public UpdateUserInfoRequest setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    /**
     * Prints the fields in declaration order, not in the alphabetical order of the getters above.
     * An unset field appears as the text null, because Java string concatenation renders a null
     * reference that way.
     */
    @Override
    public String toString() {
        return "UpdateUserInfoRequest(" +
                "nickName=" + getNickName() +
                ", sex=" + getSex() +
                ", avatar=" + getAvatar() +
                ", carNumber=" + getCarNumber() +
                ", carType=" + getCarType() +
                ", carColor=" + getCarColor() +
                ", summary=" + getSummary() +
                ")";
    }
}
